// Stand-in for the analytics library (com.google.analytics.tracking.android): sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EasyTracker {

	private static EasyTracker instance;

	private EasyTracker() {
	}

	/** The one tracker of the app. */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	/** Drops the hit. */
	public void send(Map<String, String> params) {
	}
}
