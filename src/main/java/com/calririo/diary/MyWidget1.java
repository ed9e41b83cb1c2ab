/*
 * Provides a home-screen widget that shows a cycle forecast. The static update method broadcasts
 * ACTION_APPWIDGET_UPDATE to every placed instance, which leads to onUpdate. onUpdate reads all
 * forecast rows, builds the calendar day array and gets a result array from
 * days_forecast.cycle_forecast. It then fills two text views and attaches a click action for each
 * widget id. The enable, disable and delete callbacks only log.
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

public class MyWidget1 extends AppWidgetProvider {

  final String LOG_TAG = "myLogs";

  /* метод для обновления своего виджета
   */
  public static void update(Context ctx){
      // Instances are looked up by this provider's component.
      AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
      int[] widgetIds = mgr.getAppWidgetIds( new ComponentName(ctx, MyWidget1.class));
      // No broadcast is sent when no widget of this type is placed.
      if(widgetIds.length > 0){
          Intent ii = new Intent(ctx, MyWidget1.class);
          ii.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
          ii.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
          ctx.sendBroadcast(ii);
     }
  }

  
  
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {
	  
    super.onUpdate(context, appWidgetManager, appWidgetIds);
    Log.d(LOG_TAG, "onUpdate " + Arrays.toString(appWidgetIds));
    
    ArrayList<DatabaseDiary.WoDieryForecast> forecast = ManController.readALLWoDieryForecast(context);
	CalendarArray.CalendarDay[] calendar = CalendarCreateArray.CreateCalendarDays(context,forecast);
	
	// Element 0 is a signed day count, and elements 1 and 2 are joined into a date. The forecast
	// is computed once and shared by every widget id.
	int[] m = days_forecast.cycle_forecast(context,calendar);
	
    for (int i=0; i<appWidgetIds.length; i++){
    	
    	RemoteViews widgetView;
	      widgetView = new RemoteViews(context.getPackageName(), R.layout.widget1);
	      
	      // textView2 is cleared first, so a widget with no usable count shows an empty second
	      // line.
	      widgetView.setCharSequence(R.id.textView2, "setText", "");
	    
    
		
	      if(m[0]!=-5555&&m[0]>0){
	    	  widgetView.setCharSequence(R.id.textView1, "setText", ""+context.getString(R.string.nach_cicle));
	    	  String del="0";
	    	  
	    	  
	    	  
	    	  // Each date part is zero-padded to two digits. For example, m[1] = 5 and m[2] = 12
	    	  // give "05.12".
	    	  if(m[1]<10){
	    		  del="0";
	    	 	}else{
	    		  del="";
	    	 	}
	    	 	
	    	 	String date=del+m[1]+".";
	    	 	
	    	 	if(m[2]<10){
	    		  del="0";
	    	 	}else{
	    		  del="";
	    	 	}
	    	 	
	    	 	date=date+del+m[2];
	    	 	
	    	 	widgetView.setCharSequence(R.id.textView2, "setText", days_forecast.days_to_string(context,m[0])+" ("+date+")");	    	  
	    	  
	    	  
	      }else if(m[0]!=-5555&&m[0]<0){ 
	    	  // A negative count is shown as its absolute value under the other label. A count of
	    	  // 0 or -5555 leaves textView1 unchanged.
	    	  widgetView.setCharSequence(R.id.textView1, "setText", ""+context.getString(R.string.zaderjka_cicle));
	    	  widgetView.setCharSequence(R.id.textView2, "setText", days_forecast.days_to_string(context,m[0]*(-1)));
	    	  
	    	  
	      }
	      
	      Intent i1 = new Intent(context, WomanDiary.class);//откроем WomanDiary при нажатии на виджет
	      
	      i1.setAction(Intent.ACTION_MAIN);
	      i1.addCategory(Intent.CATEGORY_LAUNCHER);
	      
	      // The widget id is used as the request code, so each widget gets its own PendingIntent
	      // rather than sharing one.
	      PendingIntent pi1 = PendingIntent.getActivity(context, appWidgetIds[i], i1,0);
	      widgetView.setOnClickPendingIntent(R.id.widget_root1
	    		  , pi1);
	      
	      appWidgetManager.updateAppWidget(appWidgetIds[i], widgetView);
	      
    }
    
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    Log.d(LOG_TAG, "onDeleted " + Arrays.toString(appWidgetIds));
  }

  @Override
  public void onEnabled(Context context) {
    super.onEnabled(context);
    Log.d(LOG_TAG, "onEnabled");
  }

  @Override
  public void onDisabled(Context context) {
    super.onDisabled(context);
    Log.d(LOG_TAG, "onDisabled");
  }

}
