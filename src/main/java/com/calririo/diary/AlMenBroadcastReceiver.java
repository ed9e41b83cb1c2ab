/*
 * Schedules repeating alarms with the system alarm manager and handles them when they fire. Each
 * Set method builds a broadcast aimed back at this receiver, tags it with an integer code under
 * the MidNight extra, and registers it under a fixed request code. The matching Cancel method
 * rebuilds the same broadcast without the extra and cancels it, which works because pending-intent
 * matching ignores extras. When an alarm arrives, onReceive holds a partial wake lock, reads the
 * alert preferences and branches on the code: 2, 3 and 10 to 12 always alert, 6 runs a database
 * export, and 7 to 9 alert only when a forecast day count equals the user's chosen lead time. An
 * alert can vibrate, post notification 555, play a sound 4 seconds later, wake the screen for 10
 * seconds and, for codes 2, 3 and 10 to 12, open an activity.
 */
package com.calririo.diary;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.database.DatabaseDiary;
import com.database.ManController;

import import_export.export_bd;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The Set and Cancel methods keep no instance state, so any instance, including a throwaway one,
 * can schedule or cancel alarms. The only field, savedContext, is written solely by onReceive.
 */
public class AlMenBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Extra key that onReceive reads to pick a branch. The Set methods store 2, 3, 6, 7, 8, 9, 10,
	 * 11 or 12 under it. A broadcast without the key reads as 0, which matches no branch, so only
	 * the wake lock is taken and released.
	 */
	public static final String MidNight = "midnight";
	
	/**
	 * Context of the most recent broadcast, set at the start of onReceive. The backup branch
	 * passes it to the export call; nothing else in this class reads it.
	 */
	Context savedContext;
	
	/**
	 * Runs on the main thread for each delivered alarm. The partial wake lock is taken first and
	 * released as the last statement, so every path, including a null extras bundle, ends with the
	 * release. The delayed sound Runnables run after this method returns and after that release.
	 * The alarms are repeating, so nothing here reschedules them.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		this.savedContext = context;
		
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE); 
		// The partial lock keeps only the CPU running and leaves the display alone; branches that
		// must light the screen take a separate lock. acquire() here has no timeout, so the
		// release at the end of onReceive is what frees it.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG"); 

		//Acquire the lock 
		wakeLock.acquire(); 

		// A broadcast with no extras skips every branch and goes straight to the lock release.
		Bundle extras = intent.getExtras(); 
		if(extras != null) {
			
			// Preferences are read once, before dispatch, for every alarm type, and each branch
			// then uses only its own group. The toggles for codes 10 to 12 are read inside those
			// branches instead.
			SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
			
			// Master switches for the three forecast alerts default to false, so codes 7, 8 and 9
			// produce nothing until the user turns them on. Codes 2, 3 and 10 to 12 have no such
			// switch here and always alert through whichever channels are enabled.
			boolean swonoffcicle = mSettings.getBoolean("swonoffcicle",false);
			boolean swonoffpregnant = mSettings.getBoolean("swonoffpregnant",false);
			boolean swonoffovulation = mSettings.getBoolean("swonoffovulation",false);
			
			// Channel toggles for the cycle alert (code 7). Like every channel toggle read in this
			// method, each defaults to true, so an unconfigured device vibrates, notifies, plays
			// the sound and wakes the screen.
			boolean ciclePrefVibro = mSettings.getBoolean("ciclePrefVibro",true);
			boolean ciclePrefNotification = mSettings.getBoolean("ciclePrefNotification",true);
			boolean ciclePrefSound = mSettings.getBoolean("ciclePrefSound",true);
			boolean ciclePrefScreenOn = mSettings.getBoolean("ciclePrefScreenOn",true);
			
			// Channel toggles for code 8, read the same way as the cycle group.
			boolean pregnantPrefVibro = mSettings.getBoolean("pregnantPrefVibro",true);
			boolean pregnantPrefNotification = mSettings.getBoolean("pregnantPrefNotification",true);
			boolean pregnantPrefSound = mSettings.getBoolean("pregnantPrefSound",true);
			boolean pregnantPrefScreenOn = mSettings.getBoolean("pregnantPrefScreenOn",true);
			
			// Channel toggles for code 9, read the same way as the cycle group.
			boolean ovulationPrefVibro = mSettings.getBoolean("ovulationPrefVibro",true);
			boolean ovulationPrefNotification = mSettings.getBoolean("ovulationPrefNotification",true);
			boolean ovulationPrefSound = mSettings.getBoolean("ovulationPrefSound",true);
			boolean ovulationPrefScreenOn = mSettings.getBoolean("ovulationPrefScreenOn",true);
			
			// Toggles for code 2. The extra StartApp flag decides whether the entry screen
			// page_add opens on its own.
			boolean reminderPrefVibro = mSettings.getBoolean("reminderPrefVibro",true);
			boolean reminderPrefNotification = mSettings.getBoolean("reminderPrefNotification",true);
			boolean reminderPrefSound = mSettings.getBoolean("reminderPrefSound",true);
			boolean reminderPrefScreenOn = mSettings.getBoolean("reminderPrefScreenOn",true);
			boolean reminderPrefStartApp = mSettings.getBoolean("reminderPrefStartApp",true);
			
			// Toggles for code 3, with the same five channels as code 2, including StartApp.
			boolean reminderTablPrefVibro = mSettings.getBoolean("reminderTablPrefVibro",true);
			boolean reminderTablPrefNotification = mSettings.getBoolean("reminderTablPrefNotification",true);
			boolean reminderTablPrefSound = mSettings.getBoolean("reminderTablPrefSound",true);
			boolean reminderTablPrefScreenOn = mSettings.getBoolean("reminderTablPrefScreenOn",true);
			boolean reminderTablPrefStartApp = mSettings.getBoolean("reminderTablPrefStartApp",true);
			
			// Lead times in days for codes 7, 8 and 9, each defaulting to 2. A forecast alert
			// fires only on the day its computed count equals this value exactly. With 2, it fires
			// once, two days ahead, and not on the days before or after.
			int daiscicle = mSettings.getInt("daiscicle",2);
			int daispregnant = mSettings.getInt("daispregnant",2);
			int daisovulation = mSettings.getInt("daisovulation",2);
			
			page_statistics.GetCycleLength(context);
			page_statistics.GetLutealLength(context);
			
			Calendar calendar = Calendar.getInstance();
			
			calendar.set(Calendar.HOUR_OF_DAY, 12);
			calendar.set(Calendar.MINUTE, 01);
			calendar.set(Calendar.SECOND, 01);
			calendar.set(Calendar.MILLISECOND, 01);
			
			calendar.getTimeInMillis();
			
			// найти последний день начала месячных
			int Last_Start_Of_Per_Day = 0;
			int Last_Start_Of_Per_Month = 0;
			int Last_Start_Of_Per_Year = 0;
			
			ArrayList<DatabaseDiary.WoDieryForecast> listWoDieryForecast = ManController.readALLWoDieryForecast(context);
			if(listWoDieryForecast != null && listWoDieryForecast.size() > 0){
				for (int i = listWoDieryForecast.size()-1; i >= 0; i--) {
				    if (listWoDieryForecast.get(i).getNachKonPer() == 1){
			        	Last_Start_Of_Per_Day = listWoDieryForecast.get(i).getDay();
			        	Last_Start_Of_Per_Month = listWoDieryForecast.get(i).getMonth();
			        	Last_Start_Of_Per_Year = listWoDieryForecast.get(i).getYear();
						break;
				    }
				}
			}
			
	        Calendar cal = Calendar.getInstance();
	        cal.set(Calendar.YEAR,Last_Start_Of_Per_Year);
	        cal.set(Calendar.MONTH,Last_Start_Of_Per_Month);
	        cal.set(Calendar.DAY_OF_MONTH,Last_Start_Of_Per_Day);
	        
			cal.set(Calendar.HOUR_OF_DAY, 12);
			cal.set(Calendar.MINUTE, 01);
			cal.set(Calendar.SECOND, 01);
			cal.set(Calendar.MILLISECOND, 01);

	        cal.getTimeInMillis();
			
			// Code 2 is the daily reminder titled with the time_to_weigh string.
			if (extras.getInt(MidNight, 0) == 2){
				
				// Obtained unconditionally; it is used only when the vibration toggle is on.
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				// Declared final so the anonymous Runnable below can capture it. It is created on
				// every code-2 alarm, whether or not sound is enabled.
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				//Reminder
				
				if (reminderPrefVibro){
					// используем вибромотор 4 сек
					v.vibrate(4000);
				}
				// Tapping the notification opens WomanDiary, with the parent stack declared for
				// that activity placed behind it so Back leads through those parents.
				if (reminderPrefNotification){
					//notification
					// Creates an Intent for the Activity
					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentTitle("" + context.getString(R.string.time_to_weigh))
					        .setContentText("" + context.getString(R.string.app_name));
					// Auto-cancel removes the notification from the shade once the user taps it.
					mBuilder.setAutoCancel(true);
					Intent resultIntent = new Intent(context, WomanDiary.class);
					// Every branch gets its pending intent with request code 0 and
					// FLAG_UPDATE_CURRENT. They therefore share one pending intent, and each new
					// notification overwrites its contents with the same WomanDiary target.
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// Adds the back stack for the Intent (but not the Intent itself)
					stackBuilder.addParentStack(WomanDiary.class);
					// Adds the Intent that starts the Activity to the top of the stack
					stackBuilder.addNextIntent(resultIntent);
					// получить pendingIntent
					PendingIntent resultPendingIntent =
					        stackBuilder.getPendingIntent(
					            0,
					            PendingIntent.FLAG_UPDATE_CURRENT
					        );
					mBuilder.setContentIntent(resultPendingIntent);
					// Every branch posts with the fixed id 555. A newer alert replaces one still
					// showing instead of adding a second entry.
					NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// mId allows you to update the notification later on.
					mNotificationManager.notify(555, mBuilder.build());
				}
				// new Handler() binds to the looper of the thread running onReceive, the main
				// thread. The 4000 ms delay equals the 4 s vibration, so the sound starts as the
				// vibration stops.
				if (reminderPrefSound){
					// воспроизвести звук напоминания
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaPlayer.start();
						}
					}, 4000);
				}
				if (reminderPrefScreenOn){
					// включить экран
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					// A screen-bright lock combined with ACQUIRE_CAUSES_WAKEUP turns the display
					// on when acquired. acquire(10000) makes the lock release itself after 10
					// seconds, so no release call follows.
					PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			        screenWakeLock.acquire(10000);
				}
				// Opens page_add on its own as a new task, independent of whether a notification
				// was posted.
				if (reminderPrefStartApp){
					// Start new Activity
					Intent notificationIntent = new Intent(context, page_add.class);
					// Sets the Activity to start in a new task
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Today's date is passed so page_add opens on the current day. dateMonth is
					// Calendar.MONTH and therefore zero-based: a March date sends 2.
					Calendar c2 = Calendar.getInstance();
					notificationIntent.putExtra("dateDay", c2.get(Calendar.DAY_OF_MONTH));
					notificationIntent.putExtra("dateMonth", c2.get(Calendar.MONTH));
					notificationIntent.putExtra("dateYear", c2.get(Calendar.YEAR));
					// The platform only lets a receiver's context start an activity when
					// FLAG_ACTIVITY_NEW_TASK is set, as it is above.
					context.startActivity(notificationIntent);
				}
				//Reminder END
				
			} else if (extras.getInt(MidNight, 0) == 3){
				
				// Code 3 follows the same sequence as code 2 but uses the reminderTabl toggles and
				// the time_to_take_pill title; its start-app step also opens page_add on today's
				// date.
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				//Reminder
				
				if (reminderTablPrefVibro){
					// используем вибромотор 4 сек
					v.vibrate(4000);
				}
				// Uses the same id 555 and shared pending intent as code 2, so a pill alert
				// replaces a weigh alert still on screen.
				if (reminderTablPrefNotification){
					//notification
					// Creates an Intent for the Activity
					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentTitle("" + context.getString(R.string.time_to_take_pill))
					        .setContentText("" + context.getString(R.string.app_name));
					mBuilder.setAutoCancel(true);
					Intent resultIntent = new Intent(context, WomanDiary.class);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// Adds the back stack for the Intent (but not the Intent itself)
					stackBuilder.addParentStack(WomanDiary.class);
					// Adds the Intent that starts the Activity to the top of the stack
					stackBuilder.addNextIntent(resultIntent);
					// получить pendingIntent
					PendingIntent resultPendingIntent =
					        stackBuilder.getPendingIntent(
					            0,
					            PendingIntent.FLAG_UPDATE_CURRENT
					        );
					mBuilder.setContentIntent(resultPendingIntent);
					NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// mId allows you to update the notification later on.
					mNotificationManager.notify(555, mBuilder.build());
				}
				// Same 4 s delay as the vibration below code 2, so sound and vibration do not
				// overlap.
				if (reminderTablPrefSound){
					// включить звук напоминания
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaPlayer.start();
						}
					}, 4000);
				}
				// Lights the screen for 10 seconds through a self-releasing lock.
				if (reminderTablPrefScreenOn){
					// включить экран
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			        screenWakeLock.acquire(10000);
				}
				if (reminderTablPrefStartApp){
					// Start new Activity
					Intent notificationIntent = new Intent(context, page_add.class);
					// Sets the Activity to start in a new task
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The date is taken at delivery time, so a late-delivered alarm still opens on
					// the day it actually runs.
					Calendar c2 = Calendar.getInstance();
					notificationIntent.putExtra("dateDay", c2.get(Calendar.DAY_OF_MONTH));
					notificationIntent.putExtra("dateMonth", c2.get(Calendar.MONTH));
					notificationIntent.putExtra("dateYear", c2.get(Calendar.YEAR));
					context.startActivity(notificationIntent);
				}
				//Reminder END
				
			} else if (extras.getInt(MidNight, 0) == 10){
				//remind1
				boolean reminderRem1PrefVibro = mSettings.getBoolean("reminderRem1PrefVibro",true);
				// Code 10 reads its five toggles only inside this branch, under keys separate from
				// codes 11 and 12. Each defaults to true.
				boolean reminderRem1PrefNotification = mSettings.getBoolean("reminderRem1PrefNotification",true);
				boolean reminderRem1PrefSound = mSettings.getBoolean("reminderRem1PrefSound",true);
				boolean reminderRem1PrefScreenOn = mSettings.getBoolean("reminderRem1PrefScreenOn",true);
				boolean reminderRem1PrefStartApp = mSettings.getBoolean("reminderRem1PrefStartApp",true);
				
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				//Reminder1
				if (reminderRem1PrefVibro){
					// используем вибромотор 4 сек
					v.vibrate(4000);
				}
				// The title is the user-chosen StrNameRem1 text, or the reminder_1_text resource
				// when that key has never been stored.
				if (reminderRem1PrefNotification){
					//notification
					// Creates an Intent for the Activity
					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentTitle("" + mSettings.getString("StrNameRem1", context.getString(R.string.reminder_1_text)))
					        .setContentText("" + context.getString(R.string.app_name));
					mBuilder.setAutoCancel(true);
					Intent resultIntent = new Intent(context, WomanDiary.class);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// Adds the back stack for the Intent (but not the Intent itself)
					stackBuilder.addParentStack(WomanDiary.class);
					// Adds the Intent that starts the Activity to the top of the stack
					stackBuilder.addNextIntent(resultIntent);
					// получить pendingIntent
					PendingIntent resultPendingIntent =
					        stackBuilder.getPendingIntent(
					            0,
					            PendingIntent.FLAG_UPDATE_CURRENT
					        );
					mBuilder.setContentIntent(resultPendingIntent);
					NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// mId allows you to update the notification later on.
					mNotificationManager.notify(555, mBuilder.build());
				}
				// Delayed playback, as in code 2.
				if (reminderRem1PrefSound){
					// воспроизвести звук напоминания
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaPlayer.start();
						}
					}, 4000);
				}
				if (reminderRem1PrefScreenOn){
					// включить экран
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			        screenWakeLock.acquire(10000);
				}
				// Unlike codes 2 and 3, this opens WomanDiary and passes no date extras.
				if (reminderRem1PrefStartApp){
					// Start new Activity
					Intent notificationIntent = new Intent(context, WomanDiary.class);
					// Sets the Activity to start in a new task
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(notificationIntent);
				}
				//Reminder1 END
				//remind1 END
				
			} else if (extras.getInt(MidNight, 0) == 11){
				//remind2
				boolean reminderRem2PrefVibro = mSettings.getBoolean("reminderRem2PrefVibro",true);
				// Code 11 repeats code 10 with the Rem2 keys.
				boolean reminderRem2PrefNotification = mSettings.getBoolean("reminderRem2PrefNotification",true);
				boolean reminderRem2PrefSound = mSettings.getBoolean("reminderRem2PrefSound",true);
				boolean reminderRem2PrefScreenOn = mSettings.getBoolean("reminderRem2PrefScreenOn",true);
				boolean reminderRem2PrefStartApp = mSettings.getBoolean("reminderRem2PrefStartApp",true);
				
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				//Reminder2
				if (reminderRem2PrefVibro){
					// используем вибромотор 4 сек
					v.vibrate(4000);
				}
				// Titled from StrNameRem2, falling back to reminder_2_text when that key is
				// absent.
				if (reminderRem2PrefNotification){
					//notification
					// Creates an Intent for the Activity
					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentTitle("" + mSettings.getString("StrNameRem2", context.getString(R.string.reminder_2_text)))
					        .setContentText("" + context.getString(R.string.app_name));
					mBuilder.setAutoCancel(true);
					Intent resultIntent = new Intent(context, WomanDiary.class);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// Adds the back stack for the Intent (but not the Intent itself)
					stackBuilder.addParentStack(WomanDiary.class);
					// Adds the Intent that starts the Activity to the top of the stack
					stackBuilder.addNextIntent(resultIntent);
					// получить pendingIntent
					PendingIntent resultPendingIntent =
					        stackBuilder.getPendingIntent(
					            0,
					            PendingIntent.FLAG_UPDATE_CURRENT
					        );
					mBuilder.setContentIntent(resultPendingIntent);
					NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// mId allows you to update the notification later on.
					mNotificationManager.notify(555, mBuilder.build());
				}
				if (reminderRem2PrefSound){
					// воспроизвести звук напоминания
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaPlayer.start();
						}
					}, 4000);
				}
				if (reminderRem2PrefScreenOn){
					// включить экран
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			        screenWakeLock.acquire(10000);
				}
				// Opens WomanDiary as a new task, as for code 10.
				if (reminderRem2PrefStartApp){
					// Start new Activity
					Intent notificationIntent = new Intent(context, WomanDiary.class);
					// Sets the Activity to start in a new task
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(notificationIntent);
				}
				//Reminder2 END
				//remind2 END
				
			} else if (extras.getInt(MidNight, 0) == 12){
				//remind3
				boolean reminderRem3PrefVibro = mSettings.getBoolean("reminderRem3PrefVibro",true);
				// Code 12 repeats code 10 with the Rem3 keys.
				boolean reminderRem3PrefNotification = mSettings.getBoolean("reminderRem3PrefNotification",true);
				boolean reminderRem3PrefSound = mSettings.getBoolean("reminderRem3PrefSound",true);
				boolean reminderRem3PrefScreenOn = mSettings.getBoolean("reminderRem3PrefScreenOn",true);
				boolean reminderRem3PrefStartApp = mSettings.getBoolean("reminderRem3PrefStartApp",true);
				
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				//Reminder3
				if (reminderRem3PrefVibro){
					// используем вибромотор 4 сек
					v.vibrate(4000);
				}
				// Titled from StrNameRem3, falling back to reminder_3_text when that key is
				// absent.
				if (reminderRem3PrefNotification){
					//notification
					// Creates an Intent for the Activity
					NotificationCompat.Builder mBuilder =
					        new NotificationCompat.Builder(context)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentTitle("" + mSettings.getString("StrNameRem3", context.getString(R.string.reminder_3_text)))
					        .setContentText("" + context.getString(R.string.app_name));
					mBuilder.setAutoCancel(true);
					Intent resultIntent = new Intent(context, WomanDiary.class);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// Adds the back stack for the Intent (but not the Intent itself)
					stackBuilder.addParentStack(WomanDiary.class);
					// Adds the Intent that starts the Activity to the top of the stack
					stackBuilder.addNextIntent(resultIntent);
					// получить pendingIntent
					PendingIntent resultPendingIntent =
					        stackBuilder.getPendingIntent(
					            0,
					            PendingIntent.FLAG_UPDATE_CURRENT
					        );
					mBuilder.setContentIntent(resultPendingIntent);
					NotificationManager mNotificationManager =
					    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// mId allows you to update the notification later on.
					mNotificationManager.notify(555, mBuilder.build());
				}
				if (reminderRem3PrefSound){
					// воспроизвести звук напоминания
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mediaPlayer.start();
						}
					}, 4000);
				}
				if (reminderRem3PrefScreenOn){
					// включить экран
					PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
							PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
			        screenWakeLock.acquire(10000);
				}
				// Opens WomanDiary as a new task, as for codes 10 and 11.
				if (reminderRem3PrefStartApp){
					// Start new Activity
					Intent notificationIntent = new Intent(context, WomanDiary.class);
					// Sets the Activity to start in a new task
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(notificationIntent);
				}
				//Reminder3 END
				//remind3 END
				
			} else if (extras.getInt(MidNight, 0) == 6){
				//backup
				
				export_bd.export_bd_to_file(2, savedContext);
				
			} else if (extras.getInt(MidNight, 0) == 7){
				
				// Code 7 is the cycle forecast alert. The forecast is rebuilt from every diary
				// record on each delivery: records become calendar days, and cycle_forecast
				// returns an int array whose slot 0 is tested here. Nothing alerts unless
				// swonoffcicle is on and the slot matches daiscicle.
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				// Created before the switch check, so it exists even when the forecast does not
				// match.
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				// создать строку уведомления
				String Notificationtext = "";
				
				//Cicle
				if (swonoffcicle){
					
					// список ежедневных записей
					ArrayList<DatabaseDiary.WoDieryForecast> forecastList = ManController.readALLWoDieryForecast(context);
					// создаем массив дней по исходным данным
					CalendarArray.CalendarDay[] calendarDays = CalendarCreateArray.CreateCalendarDays(context, forecastList);
					// вызываем метод для расчета и заполнения прогноза цикла 0
					int[] cycle = days_forecast.cycle_forecast(context, calendarDays);
					// проверяем если прогноз -1 то ставим 0
					if (cycle[0] == -1){
						// Slot 0 is the only slot remapped: a -1 is treated as 0 days. With a lead
						// time of 0, a -1 forecast therefore counts as a match.
						cycle[0] = 0;
					}
					
					// Three tests must all pass: the value is not -5555, it is not negative, and
					// it equals daiscicle. For example, daiscicle 2 with cycle[0] 2 sets the text
					// to a space, days_to_string(2), a space and the nach_cicle1 string. With
					// cycle[0] 3, the text stays empty.
					if ((cycle[0] != -5555) && (cycle[0] >= 0) && (daiscicle == cycle[0])){
						Notificationtext = " " + days_forecast.days_to_string(context, daiscicle) + " " + "" + context.getString(R.string.nach_cicle1);
					}
					
					// Empty text is the no-match signal and gates all four channels. This branch
					// has no start-app step.
					if (!Notificationtext.equals("")){
						
						if (ciclePrefVibro){
							// используем вибромотор 4 сек
							v.vibrate(4000);
						}
						// The notification title is the composed forecast text, which begins with
						// a leading space.
						if (ciclePrefNotification){
							//notification
							// Creates an Intent for the Activity
							NotificationCompat.Builder mBuilder =
							        new NotificationCompat.Builder(context)
							        .setSmallIcon(R.drawable.ic_launcher)
							        .setContentTitle("" + Notificationtext)
							        .setContentText("" + context.getString(R.string.app_name));
							mBuilder.setAutoCancel(true);
							Intent resultIntent = new Intent(context, WomanDiary.class);
							TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
							// Adds the back stack for the Intent (but not the Intent itself)
							stackBuilder.addParentStack(WomanDiary.class);
							// Adds the Intent that starts the Activity to the top of the stack
							stackBuilder.addNextIntent(resultIntent);
							// получить pendingIntent
							PendingIntent resultPendingIntent =
							        stackBuilder.getPendingIntent(
							            0,
							            PendingIntent.FLAG_UPDATE_CURRENT
							        );
							mBuilder.setContentIntent(resultPendingIntent);
							NotificationManager mNotificationManager =
							    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
							// mId allows you to update the notification later on.
							mNotificationManager.notify(555, mBuilder.build());
						}
						// Sound starts after the 4 s vibration, as in the reminder branches.
						if (ciclePrefSound){
							// включить звук напоминания
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mediaPlayer.start();
								}
							}, 4000);
						}
						// Self-releasing 10 s screen lock, as elsewhere.
						if (ciclePrefScreenOn){
							// включить экран
							PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
							PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
									PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
					        screenWakeLock.acquire(10000);
						}
					}
				}
				//Cicle END
				
			} else if (extras.getInt(MidNight, 0) == 8){
				
				// Code 8 follows the same pattern as code 7 but is driven by swonoffpregnant, slot
				// 3 of the forecast array and lead time daispregnant.
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				// создать строку уведомления
				String Notificationtext = "";
				
				//Pregnant
				if (swonoffpregnant){
					
					// список ежедневных записей
					ArrayList<DatabaseDiary.WoDieryForecast> forecastList = ManController.readALLWoDieryForecast(context);
					// создаем массив дней по исходным данным
					CalendarArray.CalendarDay[] calendarDays = CalendarCreateArray.CreateCalendarDays(context, forecastList);
					// вызываем метод для расчета и заполнения прогноза цикла 0
					int[] cycle = days_forecast.cycle_forecast(context, calendarDays);
					
					// Slot 3 gets no -1 remapping, unlike slot 0, so a -1 fails the non-negative
					// test and stays silent. For example, daispregnant 2 and cycle[3] 2 produce
					// the days_to_string(2) text followed by nach_ovul2, while cycle[3] 1 produces
					// nothing.
					if ((cycle[3] != -5555) && (cycle[3] >= 0) && (daispregnant == cycle[3])){
						Notificationtext = " " + days_forecast.days_to_string(context, daispregnant) + " " + "" + context.getString(R.string.nach_ovul2);
					}
					
					// Only a match fills the text, and the channels below run only in that case.
					if (!Notificationtext.equals("")){
						
						if (pregnantPrefVibro){
							// используем вибромотор 4 сек
							v.vibrate(4000);
						}
						// Posted with the shared id 555, so it replaces any alert still shown.
						if (pregnantPrefNotification){
							//notification
							// Creates an Intent for the Activity
							NotificationCompat.Builder mBuilder =
							        new NotificationCompat.Builder(context)
							        .setSmallIcon(R.drawable.ic_launcher)
							        .setContentTitle("" + Notificationtext)
							        .setContentText("" + context.getString(R.string.app_name));
							mBuilder.setAutoCancel(true);
							Intent resultIntent = new Intent(context, WomanDiary.class);
							TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
							// Adds the back stack for the Intent (but not the Intent itself)
							stackBuilder.addParentStack(WomanDiary.class);
							// Adds the Intent that starts the Activity to the top of the stack
							stackBuilder.addNextIntent(resultIntent);
							// получить pendingIntent
							PendingIntent resultPendingIntent =
							        stackBuilder.getPendingIntent(
							            0,
							            PendingIntent.FLAG_UPDATE_CURRENT
							        );
							mBuilder.setContentIntent(resultPendingIntent);
							NotificationManager mNotificationManager =
							    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
							// mId allows you to update the notification later on.
							mNotificationManager.notify(555, mBuilder.build());
						}
						if (pregnantPrefSound){
							// включить звук напоминания
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mediaPlayer.start();
								}
							}, 4000);
						}
						if (pregnantPrefScreenOn){
							// включить экран
							PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
							PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
									PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
					        screenWakeLock.acquire(10000);
						}
					}
				}
				//Pregnant END
				
			} else if (extras.getInt(MidNight, 0) == 9){
				
				// Code 9 follows the same pattern as code 7 but is driven by swonoffovulation,
				// slot 6 of the forecast array and lead time daisovulation.
				Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				
				// инициализиуем проигрыватель
				final MediaPlayer mediaPlayer;
				mediaPlayer = MediaPlayer.create(context, R.raw.reminder_sound);
				
				// создать строку уведомления
				String Notificationtext = "";
				
				//Pre_Wo
				if (swonoffovulation){
					
					// список ежедневных записей
					ArrayList<DatabaseDiary.WoDieryForecast> forecastList = ManController.readALLWoDieryForecast(context);
					// создаем массив дней по исходным данным
					CalendarArray.CalendarDay[] calendarDays = CalendarCreateArray.CreateCalendarDays(context, forecastList);
					// вызываем метод для расчета и заполнения прогноза цикла 0
					int[] cycle = days_forecast.cycle_forecast(context, calendarDays);
					
					// As with slot 3, a -1 fails the non-negative test. For example, daisovulation
					// 2 and cycle[6] 2 produce the days_to_string(2) text followed by nach_ovul1.
					// Any other count, or the -5555 value, leaves the text empty.
					if ((cycle[6] != -5555) && (cycle[6] >= 0) && (daisovulation == cycle[6])){
						Notificationtext = " " + days_forecast.days_to_string(context, daisovulation) + " " + "" + context.getString(R.string.nach_ovul1);
					}
					
					// No text means no vibration, notification, sound or screen wake.
					if (!Notificationtext.equals("")){
						
						if (ovulationPrefVibro){
							// используем вибромотор 4 сек
							v.vibrate(4000);
						}
						if (ovulationPrefNotification){
							//notification
							// Creates an Intent for the Activity
							NotificationCompat.Builder mBuilder =
							        new NotificationCompat.Builder(context)
							        .setSmallIcon(R.drawable.ic_launcher)
							        .setContentTitle("" + Notificationtext)
							        .setContentText("" + context.getString(R.string.app_name));
							mBuilder.setAutoCancel(true);
							Intent resultIntent = new Intent(context, WomanDiary.class);
							TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
							// Adds the back stack for the Intent (but not the Intent itself)
							stackBuilder.addParentStack(WomanDiary.class);
							// Adds the Intent that starts the Activity to the top of the stack
							stackBuilder.addNextIntent(resultIntent);
							// получить pendingIntent
							PendingIntent resultPendingIntent =
							        stackBuilder.getPendingIntent(
							            0,
							            PendingIntent.FLAG_UPDATE_CURRENT
							        );
							mBuilder.setContentIntent(resultPendingIntent);
							NotificationManager mNotificationManager =
							    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
							// mId allows you to update the notification later on.
							mNotificationManager.notify(555, mBuilder.build());
						}
						if (ovulationPrefSound){
							// включить звук напоминания
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mediaPlayer.start();
								}
							}, 4000);
						}
						if (ovulationPrefScreenOn){
							// включить экран
							PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
							PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(
									PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
					        screenWakeLock.acquire(10000);
						}
					}
				}
				//Pre_Wo END
				
			} 
			
		}
		
		// освободить блокировку
		wakeLock.release();
	}

	/**
	 * Registers the weekly code-6 alarm, which makes onReceive export the database. The start time
	 * is Sunday 03:00:00.001 within the calendar's current week, so depending on the locale's
	 * first weekday and today's date it can already be in the past. The alarm manager delivers a
	 * past trigger right away and then repeats it every 7 days.
	 */
	public void SetAlarmMidNightWeeklyBackup(Context context) {
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The intent targets this receiver class explicitly, so delivery needs no intent filter.
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 6);
		// Flags 0 return the existing pending intent when an equal one with this request code is
		// already registered. The request code is what separates this alarm from the others,
		// because every alarm targets the same receiver class.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1112223334, intent, 0); //1112223334 - id
		
		// время пуска
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		// день недели - воскресенье
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		// 3 часа ночи
		c.set(Calendar.HOUR_OF_DAY, 3);
		c.set(Calendar.MINUTE, 0);
		
		c.set(Calendar.SECOND, 0);
		// The interval passed to setRepeating is 60*60*1000*24*7 = 604,800,000 ms, which still
		// fits in an int.
		c.set(Calendar.MILLISECOND, 1);
		
		// интервал 7 дней
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				60 * 60 * 1000 * 24 * 7, pi);
		
	}

	/**
	 * Cancels by rebuilding a broadcast to this class with request code 1112223334. The MidNight
	 * extra is left out because pending-intent matching ignores extras, so this matches the alarm
	 * that SetAlarmMidNightWeeklyBackup registered. When no such alarm exists, cancel has nothing
	 * to remove.
	 */
	public void CancelAlarmMidNightWeeklyBackup(Context context) {
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 1112223334, intent, 0); //1112223334 - id
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	/**
	 * Registers the daily code-7 cycle alarm under request code 888851111. The time of day comes
	 * from the cicleTimeHour and cicleTimeMinute preferences, default 09:00. The first trigger is
	 * the next future occurrence of that time.
	 */
	public void SetAlarmCicle(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 7);
		// Calling this again with the same request code produces an equal pending intent, and
		// setRepeating replaces the earlier alarm instead of adding a second one.
		PendingIntent pi = PendingIntent.getBroadcast(context, 888851111, intent, 0); //888851111 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHour = mSettings.getInt("cicleTimeHour",9);
		int timeMinute = mSettings.getInt("cicleTimeMinute",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHour);
		tempCalendar.set(Calendar.MINUTE, timeMinute);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		// Seconds and milliseconds are cleared so the comparison below works at minute resolution.
		// MILLISECOND is never set again, so the trigger falls on a whole minute.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// Worked example with a setting of 09:00. At 14:30:20, c is trimmed to 14:30:00 and
		// tempCalendar is today 09:00:00; c is not earlier, so it moves to tomorrow and then
		// becomes tomorrow 09:00:00. At 08:15 it stays on today and becomes 09:00:00 today. At
		// 09:00:40, the trimmed time equals the target, so the alarm goes to tomorrow.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			// Adding to DAY_OF_YEAR rolls over month and year boundaries, so 31 December becomes 1
			// January of the next year.
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		// Hour and minute are applied after the day shift, so the date comes from the shift and
		// the time of day from the preferences.
		c.set(Calendar.HOUR_OF_DAY, timeHour);
		c.set(Calendar.MINUTE, timeMinute);
		// The repeat interval passed to setRepeating is 24*60*60*1000 = 86,400,000 ms.
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-7 alarm by rebuilding the same broadcast with request code 888851111. The
	 * extra is not needed for matching.
	 */
	public void CancelAlarmCicle(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 888851111, intent, 0); //888851111 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	/**
	 * Registers the daily code-8 alarm under request code 888851112. The time comes from
	 * pregnantTimeHour and pregnantTimeMinute, default 09:00, and the next-occurrence rule is the
	 * same as in SetAlarmCicle.
	 */
	public void SetAlarmPregnant(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 8);
		PendingIntent pi = PendingIntent.getBroadcast(context, 888851112, intent, 0); //888851112 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHour = mSettings.getInt("pregnantTimeHour",9);
		int timeMinute = mSettings.getInt("pregnantTimeMinute",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHour);
		tempCalendar.set(Calendar.MINUTE, timeMinute);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// Moves to tomorrow when the current minute has reached or passed the target. For example,
		// at 09:00 sharp with a 09:00 setting, the first alarm is tomorrow.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, timeHour);
		c.set(Calendar.MINUTE, timeMinute);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-8 alarm through request code 888851112 alone.
	 */
	public void CancelAlarmPregnant(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 888851112, intent, 0); //888851112 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	/**
	 * Registers the daily code-9 alarm under request code 888851113. The time comes from
	 * ovulationTimeHour and ovulationTimeMinute, default 09:00, and the next-occurrence rule is
	 * the same as in SetAlarmCicle.
	 */
	public void SetAlarmOvulation(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 9);
		PendingIntent pi = PendingIntent.getBroadcast(context, 888851113, intent, 0); //888851113 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHour = mSettings.getInt("ovulationTimeHour",9);
		int timeMinute = mSettings.getInt("ovulationTimeMinute",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHour);
		tempCalendar.set(Calendar.MINUTE, timeMinute);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// Same minute-resolution comparison: at 08:59 with a 09:00 setting, the alarm stays on
		// today.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, timeHour);
		c.set(Calendar.MINUTE, timeMinute);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-9 alarm through request code 888851113 alone.
	 */
	public void CancelAlarmOvulation(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 888851113, intent, 0); //888851113 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	//Reminder
	public void SetAlarmRem(Context context) {
		// Registers the daily code-2 reminder under request code 888899999. The time comes from
		// the timeHour and timeMinute preferences, default 10:00.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 2);
		PendingIntent pi = PendingIntent.getBroadcast(context, 888899999, intent, 0);//888899999 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHour = mSettings.getInt("timeHour",10);
		int timeMinute = mSettings.getInt("timeMinute",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHour);
		tempCalendar.set(Calendar.MINUTE, timeMinute);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// With the default 10:00: at 09:45 the first trigger is today 10:00:00, and at 10:05 it is
		// tomorrow 10:00:00.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		c.set(Calendar.HOUR_OF_DAY, timeHour);
		c.set(Calendar.MINUTE, timeMinute);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-2 reminder through request code 888899999 alone.
	 */
	public void CancelAlarmRem(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 888899999, intent, 0); //888899999 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	//Reminder
	public void SetAlarmRemTabl(Context context) {
		// Registers the daily code-3 reminder under request code 333344444. The time comes from
		// timeHourTabl and timeMinuteTabl, default 11:00.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 3);
		PendingIntent pi = PendingIntent.getBroadcast(context, 333344444, intent, 0);//333344444 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHourTabl = mSettings.getInt("timeHourTabl",11);
		int timeMinuteTabl = mSettings.getInt("timeMinuteTabl",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHourTabl);
		tempCalendar.set(Calendar.MINUTE, timeMinuteTabl);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// With the default 11:00: at 11:00:30 the trimmed time equals the target, so the first
		// trigger is tomorrow 11:00:00.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		c.set(Calendar.HOUR_OF_DAY, timeHourTabl);
		c.set(Calendar.MINUTE, timeMinuteTabl);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-3 reminder through request code 333344444 alone.
	 */
	public void CancelAlarmRemTabl(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 333344444, intent, 0); //333344444 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	//Reminder1
	public void SetAlarmRemRem1(Context context) {
		// Registers the daily code-10 reminder under request code 333344410. The time comes from
		// timeHourRem1 and timeMinuteRem1, default 11:30.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 10);
		PendingIntent pi = PendingIntent.getBroadcast(context, 333344410, intent, 0);//333344410 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHourRem1 = mSettings.getInt("timeHourRem1",11);
		int timeMinuteRem1 = mSettings.getInt("timeMinuteRem1",30);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHourRem1);
		tempCalendar.set(Calendar.MINUTE, timeMinuteRem1);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// With the default 11:30: at 11:29 the first trigger is today 11:30:00, and at 11:31 it is
		// tomorrow 11:30:00.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		c.set(Calendar.HOUR_OF_DAY, timeHourRem1);
		c.set(Calendar.MINUTE, timeMinuteRem1);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}
	
	/**
	 * Cancels the code-10 reminder through request code 333344410 alone.
	 */
	public void CancelAlarmRemRem1(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 333344410, intent, 0); //333344410 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	//Reminder2
	public void SetAlarmRemRem2(Context context) {
		// Registers the daily code-11 reminder under request code 333344411. The time comes from
		// timeHourRem2 and timeMinuteRem2, default 12:00.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 11);
		PendingIntent pi = PendingIntent.getBroadcast(context, 333344411, intent, 0);//333344411 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHourRem2 = mSettings.getInt("timeHourRem2",12);
		int timeMinuteRem2 = mSettings.getInt("timeMinuteRem2",0);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHourRem2);
		tempCalendar.set(Calendar.MINUTE, timeMinuteRem2);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// Same rule as the other daily alarms: a target that is equal to or earlier than the
		// current minute moves the first trigger to the next day.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		c.set(Calendar.HOUR_OF_DAY, timeHourRem2);
		c.set(Calendar.MINUTE, timeMinuteRem2);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}
	
	/**
	 * Cancels the code-11 reminder through request code 333344411 alone.
	 */
	public void CancelAlarmRemRem2(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 333344411, intent, 0); //333344411 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
	
	//Reminder3
	public void SetAlarmRemRem3(Context context) {
		// Registers the daily code-12 reminder under request code 333344412. The time comes from
		// timeHourRem3 and timeMinuteRem3, default 12:30.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		intent.putExtra(MidNight, 12);
		PendingIntent pi = PendingIntent.getBroadcast(context, 333344412, intent, 0);//333344412 - id
		
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		
		int timeHourRem3 = mSettings.getInt("timeHourRem3",12);
		int timeMinuteRem3 = mSettings.getInt("timeMinuteRem3",30);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTimeInMillis(System.currentTimeMillis());
		tempCalendar.set(Calendar.HOUR_OF_DAY, timeHourRem3);
		tempCalendar.set(Calendar.MINUTE, timeMinuteRem3);
		tempCalendar.set(Calendar.SECOND, 0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
		
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// With the default 12:30: at 23:50 on 31 December, the first trigger becomes 12:30:00 on 1
		// January of the next year.
		if (c.getTimeInMillis() >= tempCalendar.getTimeInMillis()){
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		c.set(Calendar.HOUR_OF_DAY, timeHourRem3);
		c.set(Calendar.MINUTE, timeMinuteRem3);
		c.set(Calendar.SECOND, 0);

		// интервал 24 часа
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				24 * 60 * 60 * 1000, pi);
	}

	/**
	 * Cancels the code-12 reminder through request code 333344412 alone.
	 */
	public void CancelAlarmRemRem3(Context context) {
		
		Intent intent = new Intent(context, AlMenBroadcastReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 333344412, intent, 0); //333344412 - id
		
		// Get the AlarmManager service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
