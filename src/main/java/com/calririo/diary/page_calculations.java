package com.calririo.diary;

import android.app.Activity;
import android.os.Bundle;

/** The calculator's screen, reached from button 7 through the ad listener. */
public class page_calculations extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_calculations);
		setTitle(R.string.calculations);
	}
}
