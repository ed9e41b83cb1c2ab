package com.calririo.diary;

import android.app.Activity;

/** Opened from WomanDiary; its screen comes with its own issue. */
public class page_calendar extends Activity {
	/** Screen width in px and the cells' text size, read by CalendarAdapter and DrawCalendarItem. */
	static float ScreenSizeWidthFloat, font_size_koef;
}
