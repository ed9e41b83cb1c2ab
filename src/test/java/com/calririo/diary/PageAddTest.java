/*
 * Drives the diary day page (page_add) through Robolectric and checks what it writes with
 * ManController, the diary's row store. Each test builds the page from an Intent carrying a day, a
 * zero-based month and a year, either as open() does or by replaying the Intent the main screen
 * started. It then fills the fields array, clicks save or delete, and reads the day's row back
 * through row(). The fields array is indexed as the input in savesANewDayInTheStoredScaleAndUnits
 * shows: 0 is the note, 1 the period mark, 5 to 9 temperature, weight, waist, chest and hip, 10
 * pressure, 11 heart rate, and 14 to 16 the three user values.
 */
package com.calririo.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.database.DatabaseDiary.WoDiery;
import com.database.ManController;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PageAddTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Runs queued main-looper work for 600 ms of simulated time, which is enough to cover the 500
	 * ms delay the main screen's buttons wait before they start a page.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** As the calendar and the reminders open it. */
	private page_add open(int day, int month, int year, int mark) {
		Intent i = new Intent(ctx, page_add.class).putExtra("dateDay", day).putExtra("dateMonth", month).putExtra("dateYear", year);
		// The mark extra is put only when it is non-zero, so mark 0 gives an Intent that holds
		// just the date.
		if (mark != 0) i.putExtra("NachKonPerFromAnimal", mark);
		return Robolectric.buildActivity(page_add.class, i).setup().get();
	}

	/**
	 * Takes the first of the day's rows; the lookup returns null once a day's row is gone (see
	 * deletesTheDay), so this may only be called for a day that was saved.
	 */
	private WoDiery row(int day, int month, int year) {
		return ManController.readALLWoDieryForDay(ctx, day, month, year).get(0);
	}

	@Test
	public void button1OpensTodayAndASavedStartMovesTheForecast() {
		ActivityController<WomanDiary> main = Robolectric.buildActivity(WomanDiary.class).setup();
		idle();
		// The forecast text is read before anything is saved, so the final check can show that a
		// new period start changes it.
		String before = text(main.get(), R.id.textViewOvul1);
		main.get().findViewById(R.id.button1).performClick();
		idle();
		// Replaying the Intent the button started means the date extras it carries are the ones
		// under test.
		page_add add = Robolectric.buildActivity(page_add.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
		Calendar today = Calendar.getInstance();
		assertEquals(DateFormat.getDateInstance().format(today.getTime()), text(add, R.id.tvdate));
		// Delete is disabled because today has no row yet.
		assertFalse(add.findViewById(R.id.add_delete).isEnabled());
		assertEquals("", add.fields[1].getText().toString());
		add.fields[1].setText("1");
		add.findViewById(R.id.add_save).performClick();
		// Saving finishes the page, and the "1" typed in field 1 is stored as the period-start
		// value 1 on today's row.
		assertTrue(add.isFinishing());
		assertEquals(1, row(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR)).getNachKonPer());
		// The forecast is expected to differ only after the main screen goes through pause and
		// resume.
		main.pause().resume();
		idle();
		assertNotEquals(before, text(main.get(), R.id.textViewOvul1));
	}

	@Test
	public void savesANewDayInTheStoredScaleAndUnits() {
		// All three unit settings are 0, the first built-in mood is switched off, and the user's
		// own mood is named Sleepy.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("degrees_unit", 0).putInt("weight_unit", 0).putInt("length_unit", 0)
				.putString("string_input_mood_from_user1", "Sleepy").putBoolean("input_mood0", false).commit();
		page_add add = open(5, 2, 2024, 0);
		// The seventeen inputs fill fields 0 to 16 in order.
		String[] in = { "hello", "3", "1", "2", "1", "36.6", "60.5", "70", "90.5", "100", "120/80", "72", "1", "2", "1.25", "2", "3" };
		for (int i = 0; i < in.length; i++) add.fields[i].setText(in[i]);
		add.findViewById(R.id.add_mood).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// mood1 is switched off: the list holds mood2..mood79 and the user's own
		assertEquals(79, d.getListView().getCount());
		// Item 0 is mood2, the first enabled mood, and item 78 is the last one, the user's own
		// Sleepy.
		d.getListView().performItemClick(null, 0, 0);
		d.getListView().performItemClick(null, 78, 0);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(text(add, R.id.add_mood).endsWith("Sleepy"));
		add.findViewById(R.id.add_save).performClick();

		WoDiery r = row(5, 2, 2024);
		assertEquals("hello", r.getNote());
		assertEquals(3, r.getNachKonPer());
		assertEquals("1", r.getTablet());
		assertEquals(2, r.getSex());
		assertEquals(1, r.getCondom());
		// Numbers are stored as scaled integers: 36.6 degrees becomes 366000, weight and lengths
		// are kept in tenths (60.5 becomes 605), and the user values in hundredths (1.25 becomes
		// 125).
		assertEquals(366000, r.getTemp());
		assertEquals(605, r.getWeight());
		assertEquals(700, r.getWaist());
		assertEquals(905, r.getChest());
		assertEquals(1000, r.getHip());
		assertEquals("120/80", r.getPressure());
		assertEquals(72, r.getHeartrate());
		assertEquals(1, r.getOvulTest());
		assertEquals(2, r.getMenstruation());
		assertEquals(125, r.getUserPar1());
		assertEquals(200, r.getUserPar2());
		assertEquals(300, r.getUserPar3());
		assertEquals(0, r.getTempUnit() + r.getWeightUnit() + r.getLengthWaistUnit() + r.getLengthChestUnit() + r.getLengthHipUnit());
		// The mood string has one character per mood, 80 in all: index 0 is mood1 (off), index 1
		// is mood2 (picked), 77 zeros cover mood3 to mood79, and the last character is the user's
		// own mood (picked).
		assertEquals("01" + "0".repeat(77) + "1", r.getMood());
	}

	@Test
	public void editsADayThatHasARow() {
		// The stored row for day 7 of month index 3 holds the note "old", mood "01", temperature
		// 366000, weight 605 and first user value 125, as the checks below read back.
		ManController.addItem(ctx, 0, "old", 0, "", "01", "0", 0, 366000, 605, 0, 0, 0, "", 0, false, 1, 1, 1, 1, 1, 7, 3, 2024, 0, 0, 125, 0, 0, 0);
		page_add add = open(7, 3, 2024, 0);
		assertTrue(add.findViewById(R.id.add_delete).isEnabled());
		assertEquals("old", add.fields[0].getText().toString());
		// Stored values are shown unscaled again: 366000 as 36.6, 605 as 60.5 and 125 as 1.25,
		// while a zero waist shows as an empty field.
		assertEquals("36.6", add.fields[5].getText().toString());
		assertEquals("60.5", add.fields[6].getText().toString());
		assertEquals("", add.fields[7].getText().toString());
		assertEquals("1.25", add.fields[14].getText().toString());
		assertTrue(text(add, R.id.add_mood).endsWith(ctx.getString(R.string.mood2)));
		add.fields[6].setText("61");
		add.findViewById(R.id.add_save).performClick();
		// Saving a day that already has a row updates that row instead of adding a second one, and
		// values left untouched, such as the note and mood, stay as they were.
		assertEquals(1, ManController.readALLWoDiery(ctx).size());
		WoDiery r = row(7, 3, 2024);
		assertEquals(610, r.getWeight());
		assertEquals("old", r.getNote());
		assertEquals("01", r.getMood());
	}

	@Test
	public void deletesTheDay() {
		ManController.addItemNachKonper(ctx, 9, 3, 2024, 1);
		page_add add = open(9, 3, 2024, 0);
		// Delete is enabled because the day has a row; clicking it removes the row and finishes
		// the page.
		add.findViewById(R.id.add_delete).performClick();
		assertTrue(add.isFinishing());
		assertNull(ManController.readALLWoDieryForDay(ctx, 9, 3, 2024));
	}

	@Test
	public void thePetMarksAPeriodStartAndEnd() {
		// a start 31 days ago: the forecast shows a delay and the pet offers to mark today's start
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_YEAR, -31);
		ManController.addItemNachKonper(ctx, start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH), start.get(Calendar.YEAR), 1);
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("CountsOfStart", 5).commit();
		WomanDiary main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		main.findViewById(R.id.ButtonAnimal).performClick();
		page_add add = Robolectric.buildActivity(page_add.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The page the pet opens arrives with field 1 already set to the start mark, and today's
		// row is written before any save click.
		assertEquals("1", add.fields[1].getText().toString());
		Calendar today = Calendar.getInstance();
		assertEquals(1, row(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR)).getNachKonPer());

		ManController.addItem(ctx, 0, "kept", 3, "", "", "0", 0, 0, 605, 0, 0, 0, "", 0, false, 1, 1, 1, 1, 1, 2, 0, 2024, 0, 0, 0, 0, 0, 0);
		// Opening with mark 2 writes the end mark at once on a day that already has a row, and it
		// keeps that row's note and weight 605.
		add = open(2, 0, 2024, 2);
		assertEquals("2", add.fields[1].getText().toString());
		assertEquals("kept", add.fields[0].getText().toString());
		assertEquals(2, row(2, 0, 2024).getNachKonPer());
		assertEquals(605, row(2, 0, 2024).getWeight());
	}

	@Test
	public void aNumberThatDoesNotParseIsNotRecorded() {
		page_add add = open(11, 4, 2024, 0);
		add.fields[0].setText("n");
		// A weight with a letter in it (6o.5) and a heart rate with a fraction (7.5) do not parse,
		// so both are stored as 0.
		add.fields[6].setText("6o.5");
		add.fields[11].setText("7.5");
		add.findViewById(R.id.add_save).performClick();
		assertEquals(0, row(11, 4, 2024).getWeight());
		assertEquals(0, row(11, 4, 2024).getHeartrate());
		// Reopening the day shows the unparsed weight as an empty field, the same way a zero is
		// shown.
		assertEquals("", open(11, 4, 2024, 0).fields[6].getText().toString());
	}
}
