/*
 * Checks the reminders. The switches and time buttons of page_rem arm AlarmManager alarms whose
 * Intent carries a kind in the MidNight extra, and AlMenBroadcastReceiver turns each kind into a
 * notification, an opened page or a backup file. fire() calls the receiver directly with such an
 * Intent, as the alarm would deliver it, and returns the notification with id 555, or null.
 * armed() separates page_rem's alarms from those scheduled before the page was used, so each
 * switch can be checked on its own.
 */
package com.calririo.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.database.ManController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RemTest {
	private final Application ctx = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The receiver gets the Intent the alarm's PendingIntent holds; returns the notification posted, or null. */
	private Notification fire(Intent alarmIntent) {
		// Clearing all notifications first means any notification found afterwards was posted by
		// this call.
		nm.cancelAll();
		new AlMenBroadcastReceiver().onReceive(ctx, alarmIntent);
		// a screen the alarm turned on is let go of again
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The wake lock is checked only after 11 seconds of simulated time, so its release may be
		// timed rather than immediate.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		assertFalse(lock.isHeld());
		return shadowOf(nm).getNotification(555);
	}

	private Notification fire(int kind) {
		// Kinds used here: 2 weighing, 3 pill, 6 weekly backup, 7 cycle, 8 pregnancy, 9 ovulation,
		// and 10 to 12 reminders 1 to 3.
		return fire(new Intent(ctx, AlMenBroadcastReceiver.class).putExtra(AlMenBroadcastReceiver.MidNight, kind));
	}

	private static String title(Notification n) {
		return n.extras.getString(Notification.EXTRA_TITLE);
	}

	/** The alarm page_rem armed last (WomanDiary arms the weekly backup before). */
	private ScheduledAlarm armed(List<ScheduledAlarm> before) {
		// Alarms present before are dropped from the current list, and the first alarm left, if
		// any, is the one page_rem armed.
		List<ScheduledAlarm> now = alarms.getScheduledAlarms();
		now.removeAll(before);
		return now.isEmpty() ? null : now.get(0);
	}

	@Test
	public void button5OpensRemindersWhereASwitchArmsItsAlarmAndTheAlarmNotifies() {
		WomanDiary main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		main.findViewById(R.id.button5).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		page_rem page = Robolectric.buildActivity(page_rem.class, shadowOf(main).getNextStartedActivity()).setup().get();
		List<ScheduledAlarm> before = alarms.getScheduledAlarms();
		// cycle, pregnancy, ovulation, weighing, pill, reminders 1-3
		int[] kinds = {7, 8, 9, 2, 3, 10, 11, 12};
		// SW_ID, SW and TIME_ID are read with the same index, so their order must match kinds: the
		// switch view, preference key and time button of each reminder.
		for (int i = 0; i < kinds.length; i++) {
			CheckBox sw = page.findViewById(page_rem.SW_ID[i]);
			sw.performClick();
			assertTrue(prefs.getBoolean(page_rem.SW[i], false));
			ScheduledAlarm a = armed(before);
			assertEquals(kinds[i], shadowOf(a.operation).getSavedIntent().getIntExtra(AlMenBroadcastReceiver.MidNight, 0));
			// the time shown is the time armed
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(a.getTriggerAtMs());
			assertEquals(String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)),
					((Button) page.findViewById(page_rem.TIME_ID[i])).getText().toString());
			// A second click turns the switch off and cancels its alarm, so no new alarm remains.
			sw.performClick();
			assertNull(armed(before));
		}

		// a new user: reminder 1 named, switched on, its time changed
		((EditText) page.findViewById(R.id.NameRem1)).setText("Yoga");
		// The switch is turned on before the time is changed, so the time change re-arms the alarm
		// at 07:45.
		page.findViewById(R.id.buttonswonoffRem1reminder).performClick();
		page.findViewById(R.id.buttonreminderRem1).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(7, 45);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("07:45", ((Button) page.findViewById(R.id.buttonreminderRem1)).getText().toString());
		ScheduledAlarm a = armed(before);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(a.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, at.get(Calendar.MINUTE));
		// The trigger must lie ahead of now, so a time already past today is expected to be armed
		// for a later day.
		assertTrue(a.getTriggerAtMs() > System.currentTimeMillis());
		// Firing the armed Intent shows the reminder's user-given name as the title.
		Notification n = fire(shadowOf(a.operation).getSavedIntent());
		assertEquals("Yoga", title(n));
		// its tap opens the diary
		assertEquals(WomanDiary.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void forecastAlarmsNotifyWhenTheDaysAheadMatch() {
		// a period began 26 days ago: with the 28-day default the next one is 2 days ahead,
		// the fertile days 13 and ovulation 16
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_YEAR, -26);
		ManController.addItemNachKonper(ctx, start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH), start.get(Calendar.YEAR), 1);
		prefs.edit().putBoolean("swonoffcicle", true).putBoolean("swonoffpregnant", true).putBoolean("swonoffovulation", true)
				.putInt("daispregnant", 13).putInt("daisovulation", 16).commit();
		assertEquals(" " + days_forecast.days_to_string(ctx, 2) + " " + ctx.getString(R.string.nach_cicle1), title(fire(7)));
		assertEquals(" " + days_forecast.days_to_string(ctx, 13) + " " + ctx.getString(R.string.nach_ovul2), title(fire(8)));
		assertEquals(" " + days_forecast.days_to_string(ctx, 16) + " " + ctx.getString(R.string.nach_ovul1), title(fire(9)));

		// nothing when the switch or the notification option is off, or the days differ
		prefs.edit().putBoolean("swonoffcicle", false).putBoolean("pregnantPrefNotification", false).putInt("daisovulation", 15).commit();
		// Cycle is silenced by its switch, pregnancy by pregnantPrefNotification, and ovulation
		// because 15 no longer matches the 16 days ahead.
		assertNull(fire(7));
		assertNull(fire(8));
		assertNull(fire(9));
	}

	@Test
	public void remindersNotifyAndOpenTheirPage() {
		int[] kinds = {2, 3, 11, 12};
		int[] titles = {R.string.time_to_weigh, R.string.time_to_take_pill, R.string.reminder_2_text, R.string.reminder_3_text};
		Class<?>[] opens = {page_add.class, page_add.class, WomanDiary.class, WomanDiary.class};
		// getNextStartedActivity takes the Intent off the queue, so each pass sees only what its
		// own kind started.
		for (int i = 0; i < kinds.length; i++) {
			assertEquals(ctx.getString(titles[i]), title(fire(kinds[i])));
			Intent started = shadowOf(ctx).getNextStartedActivity();
			assertEquals(opens[i].getName(), started.getComponent().getClassName());
		}
		// weighing opens today's entry
		fire(2);
		Intent add = shadowOf(ctx).getNextStartedActivity();
		// The started Intent carries today's day of month in dateDay, the extra page_add reads.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), add.getIntExtra("dateDay", 0));

		// With both the notification option and the start-app option off, the pill kind neither
		// notifies nor opens a page.
		prefs.edit().putBoolean("reminderTablPrefNotification", false).putBoolean("reminderTablPrefStartApp", false).commit();
		assertNull(fire(3));
		assertNull(shadowOf(ctx).getNextStartedActivity());
	}

	@Test
	public void weeklyBackupWritesTodaysFile() throws Exception {
		File file = new File("/sdcard/WomanDiary/" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + ".csv");
		// Deleting today's file first makes sure that what is read was written by this backup.
		file.delete();
		ManController.addItemNachKonper(ctx, 5, 2, 2024, 1);
		fire(6);
		String csv = new String(Files.readAllBytes(file.toPath()));
		// The backup starts with the format line dbver:3, and month index 2 is written as 03,
		// followed by the start mark 1.
		assertTrue(csv.startsWith("dbver:3"));
		assertTrue(csv.contains("2024-03-05;1;"));
	}
}
