// Stand-in for the ad service library (com.google.ads): a request for an ad, with no options.
package com.google.ads;

public class AdRequest {

	/** Why an ad did not arrive. The stand-in always answers NO_FILL. */
	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest() {
	}
}
