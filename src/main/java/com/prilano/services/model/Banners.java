/*
 * Holds one Banner list together with a result flag; output stays null and result stays false
 * until their setters run.
 */
package com.prilano.services.model;

import java.util.ArrayList;

public class Banners {

	private ArrayList<Banner> output;

	private boolean result;

	public ArrayList<Banner> getOutput() {
		return this.output;
	}

	public boolean isResult() {
		return this.result;
	}

	public void setOutput(ArrayList<Banner> output) {
		this.output = output;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
	
}
