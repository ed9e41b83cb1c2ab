// Stand-in for the ad service library (com.google.ads): a banner that loads no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * A real View, so it can be added to a layout, but measured 0 x 0: it shows nothing. It has no
 * listener, so loadAd does nothing.
 */
public class AdView extends View implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Loads nothing. */
	public void loadAd(AdRequest request) {
	}

	/** Nothing to release. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
