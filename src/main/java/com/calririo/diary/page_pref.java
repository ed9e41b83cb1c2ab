package com.calririo.diary;

import android.app.Activity;

/** Opened from WomanDiary; its screen comes with its own issue. */
public class page_pref extends Activity {
}
