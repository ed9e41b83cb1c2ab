// Stand-in for the ad service library (com.google.ads): the size of a banner.
package com.google.ads;

public class AdSize {

	/** A banner as wide as the screen; the stand-in banner takes no room anyway. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
