/*
 * Holds one Channel list together with a result flag; output stays null and result stays false
 * until their setters run.
 */
package com.prilano.services.model;

import java.util.ArrayList;

public class Channels {
	
	private ArrayList<Channel> output;

	private boolean result;

	public ArrayList<Channel> getOutput() {
		return this.output;
	}

	public boolean isResult() {
		return this.result;
	}

	public void setOutput(ArrayList<Channel> output) {
		this.output = output;
	}

	public void setResult(boolean result) {
		this.result = result;
	}


}
