package com.calririo.diary;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The second home-screen widget; its content comes with its own issue. */
public class MyWidget2 extends AppWidgetProvider {
	public static void update(Context ctx){
	}
}
