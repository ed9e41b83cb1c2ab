// Stand-in for the ad service library (com.google.ads): a full-screen ad that never loads.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Never ready. loadAd tells the listener onFailedToReceiveAd(this, NO_FILL), posted on the main
 * looper rather than called at once: the caller sets its own state right after loadAd (WomanDiary's
 * page7 sets ShowInterstitialAd=1 after it), and the failure must see that state.
 */
public class InterstitialAd implements Ad {

	private AdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/** Always false: no ad is ever loaded. */
	public boolean isReady() {
		return false;
	}

	/** Shows nothing, since no ad is ever ready. */
	public void show() {
	}

	/** Loads nothing and reports the failure on the main looper. */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				// The listener is read when the task runs.
				if (listener != null)
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}
}
