/*
 * Rebuilds every placed home-screen widget from the diary's forecast. update lets other code
 * request a refresh by broadcasting ACTION_APPWIDGET_UPDATE with the placed ids, which Android
 * delivers to onUpdate. onUpdate computes the forecast array once, then for each widget id fills
 * the labels from slots 0, 1, 2 and 9 and makes a tap open WomanDiary.
 */
package com.calririo.diary;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.database.ManController;

import java.util.Arrays;

/**
 * The home-screen widget shows the next cycle start or the current delay and today's cycle day;
 * tapping it opens the app.
 */
public class MyWidget2 extends AppWidgetProvider {
	final String LOG_TAG = "myLogs";

	/** Sends an update broadcast to this provider; does nothing when none is placed. */
	static public void update(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyWidget2.class));
		// getAppWidgetIds gives an empty array when no widget is placed, so no broadcast goes out.
		if (appWidgetIds.length > 0) {
			Intent intent = new Intent(context, MyWidget2.class);
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			context.sendBroadcast(intent);
		}
	}

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		Log.d(LOG_TAG, "onUpdate " + Arrays.toString(appWidgetIds));

		// Computed once and shared by all ids; a slot holding -5555 has no value and is skipped
		// below.
		int[] cycle_forecast = days_forecast.cycle_forecast(context,
				CalendarCreateArray.CreateCalendarDays(context, ManController.readALLWoDieryForecast(context)));
		for (int i : appWidgetIds) {
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget2);
			// Cleared first so a slot without a value leaves the field empty rather than showing
			// the layout's own text.
			updateViews.setCharSequence(R.id.textView2, "setText", "");
			updateViews.setCharSequence(R.id.textView3, "setText", "");

			// Slot 0 as MyWidget1 shows it: days to the next start with its date, or the delay.
			if (cycle_forecast[0] != -5555 && cycle_forecast[0] > 0){
				updateViews.setCharSequence(R.id.textView1, "setText", ""+context.getString(R.string.nach_cicle));
				// Each number is padded to two digits: values 3 and 7 give " (03.07)".
				updateViews.setCharSequence(R.id.textView2, "setText", days_forecast.days_to_string(context, cycle_forecast[0])
						+String.format(" (%02d.%02d)", cycle_forecast[1], cycle_forecast[2]));
			}else if (cycle_forecast[0] != -5555 && cycle_forecast[0] < 0){
				updateViews.setCharSequence(R.id.textView1, "setText", ""+context.getString(R.string.zaderjka_cicle));
				updateViews.setCharSequence(R.id.textView2, "setText", days_forecast.days_to_string(context, cycle_forecast[0]*-1));
			}
			// Zero or a negative value leaves textView3 empty.
			if (cycle_forecast[9] != -5555 && cycle_forecast[9] > 0){
				updateViews.setCharSequence(R.id.textView3, "setText", ""+days_forecast.days_to_string(context, cycle_forecast[9]));
			}

			Intent intent = new Intent(context, WomanDiary.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// The widget id as request code keeps one PendingIntent per widget.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, 0);
			updateViews.setOnClickPendingIntent(R.id.widget_root1, pendingIntent);

			appWidgetManager.updateAppWidget(i, updateViews);
		}
	}
}
