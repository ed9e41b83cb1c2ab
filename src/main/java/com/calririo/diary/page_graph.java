package com.calririo.diary;

import android.app.Activity;

/** Opened from WomanDiary; its screen comes with its own issue. */
public class page_graph extends Activity {
	/** The "them" setting, read by LineGraphViewBar. */
	public static int Them;
}
