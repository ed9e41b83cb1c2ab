/*
 * Renders a cycle forecast into a home-screen widget. On each update it reads all stored forecast
 * records through ManController, builds calendar days from them and reduces those to the
 * eleven-slot array from days_forecast.cycle_forecast. It then writes the slots into text views of
 * the widget3 layout for every widget id. The static update method forces a refresh by
 * broadcasting the standard update action back to this provider, which lands in onUpdate; tapping
 * a widget opens WomanDiary.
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

import com.database.DatabaseDiary;
import com.database.ManController;

import java.util.ArrayList;
import java.util.Arrays;

public class MyWidget3 extends AppWidgetProvider {
	final String LOG_TAG = "myLogs";
	int Last_Start_Of_Per_Day = 0;
	int Last_Start_Of_Per_Month = 0;
	int Last_Start_Of_Per_Year = 0;
	ArrayList<DatabaseDiary.WoDieryForecast> listALLWoDieryForecast;
	/**
	 * Asks the AppWidgetManager for the placed instances of this provider and, only if at least
	 * one exists, broadcasts ACTION_APPWIDGET_UPDATE with those ids so the system calls onUpdate;
	 * with no widgets placed nothing is sent.
	 */
	static public void update(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName thisWidget = new ComponentName(context,MyWidget3.class); 
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		if (appWidgetIds.length > 0) {
			Intent serviceintent = new Intent(context, MyWidget3.class);
			serviceintent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			serviceintent .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			context.sendBroadcast(serviceintent);
		}
	}
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		Log.d(LOG_TAG, "onUpdate " + Arrays.toString(appWidgetIds));
		
		//---Работа со счетчиком дней---
		
		listALLWoDieryForecast = ManController.readALLWoDieryForecast(context);
		// The forecast is computed once per update and shared by all widget ids, since it depends
		// only on stored data and today's date.
		CalendarArray.CalendarDay[] CreateCalendarDays = CalendarCreateArray.CreateCalendarDays(context,listALLWoDieryForecast);
		int[] cycle_forecast = days_forecast.cycle_forecast(context, CreateCalendarDays);
		for (int i : appWidgetIds) {
			
			RemoteViews updateViews = new RemoteViews(context.getPackageName(),R.layout.widget3);
			
			
			// Blank the four value fields so a field whose forecast slot stays unset shows empty
			// text.
			updateViews.setCharSequence(R.id.textView4, "setText", "");
			updateViews.setCharSequence(R.id.textView6, "setText", "");
			updateViews.setCharSequence(R.id.textView2, "setText", "");
			updateViews.setCharSequence(R.id.textView8, "setText", "");
			
			// Slot 0 is positive when a day count ahead is known, with slots 1 and 2 holding that
			// day and its 1-based month; a negative value is a delay length, shown as a positive
			// count in the else branch.
			if (cycle_forecast[0] != -5555 && cycle_forecast[0] > 0){
				updateViews.setCharSequence(R.id.textView3, "setText", ""+context.getString(R.string.nach_cicle));
				// Builds a zero-padded day.month string, e.g. day 5 and month 3 give "05.03".
				String date = "";
				if (cycle_forecast[1] < 10)
					date += "0";
				date += cycle_forecast[1]+".";
				if (cycle_forecast[2] < 10)
					date += "0";
				date += cycle_forecast[2];
				updateViews.setCharSequence(R.id.textView4, "setText", days_forecast.days_to_string(context, cycle_forecast[0])+" ("+date+")");
			}else if (cycle_forecast[0] != -5555 && cycle_forecast[0] < 0){
				updateViews.setCharSequence(R.id.textView3, "setText", ""+context.getString(R.string.zaderjka_cicle));
				updateViews.setCharSequence(R.id.textView4, "setText", days_forecast.days_to_string(context, cycle_forecast[0]*-1));
			}
			
			if (cycle_forecast[3] != -5555 && cycle_forecast[3] > 0){
				String date = "";
				if (cycle_forecast[4] < 10)
					date += "0";
				date += cycle_forecast[4]+".";
				if (cycle_forecast[5] < 10)
					date += "0";
				date += cycle_forecast[5];
				updateViews.setCharSequence(R.id.textView6, "setText", days_forecast.days_to_string(context, cycle_forecast[3])+" ("+date+")");
			}	
			// Slot 9 is the day count since the last day with Nach_Kon_per 1, shown without a
			// date.
			if (cycle_forecast[9] != -5555 && cycle_forecast[9] > 0){
				updateViews.setCharSequence(R.id.textView2, "setText", ""+days_forecast.days_to_string(context, cycle_forecast[9]));
			}
			if (cycle_forecast[6] != -5555 && cycle_forecast[0] > 0){
				String date = "";
				if (cycle_forecast[7] < 10)
					date += "0";
				date += cycle_forecast[7]+".";
				if (cycle_forecast[8] < 10)
					date += "0";
				date += cycle_forecast[8];
				updateViews.setCharSequence(R.id.textView8, "setText", days_forecast.days_to_string(context, cycle_forecast[6])+" ("+date+")");
			}

			Intent intent = new Intent(context, WomanDiary.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Using the widget id as the request code gives each instance its own PendingIntent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,i, intent, 0);

			updateViews.setOnClickPendingIntent(R.id.widget_root1, pendingIntent);

			appWidgetManager.updateAppWidget(i, updateViews);
		}
	}

	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Log.d(LOG_TAG, "onDeleted " + Arrays.toString(appWidgetIds));
	}

	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log.d(LOG_TAG, "onEnabled");
	}

	public void onDisabled(Context context) {
		super.onDisabled(context);
		Log.d(LOG_TAG, "onDisabled");
	}

}
