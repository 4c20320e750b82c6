/*
 * Holds one Content list together with a result flag; output stays null and result stays false
 * until their setters run, as the wrappers beside it do.
 */
package com.prilano.services.model;

import java.util.ArrayList;

public class Contents {

	 private ArrayList<Content> output;

	    private boolean result;

	    public ArrayList<Content> getOutput() {
	        return this.output;
	    }

	    public boolean isResult() {
	        return this.result;
	    }

	    public void setOutput(ArrayList<Content> output) {
	        this.output = output;
	    }

	    public void setResult(boolean result) {
	        this.result = result;
	    }

}
