/*
 * Holds one News list together with a result flag; output stays null and result stays false until
 * their setters run.
 */
package com.prilano.services.model;

import java.util.ArrayList;

public class ArrayNews {

	private ArrayList<News> output;

	private boolean result;

	public ArrayList<News> getOutput() {
		return this.output;
	}

	public boolean isResult() {
		return this.result;
	}

	public void setOutput(ArrayList<News> output) {
		this.output = output;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
