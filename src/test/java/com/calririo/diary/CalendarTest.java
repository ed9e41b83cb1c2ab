/*
 * Robolectric tests of the month calendar screen, driven through its own entry points: the main
 * screen's button, onDateSet as the picker's OK calls it, the next and previous buttons and taps
 * on cells. Cells are read by asking the adapter for a fresh view at a grid position, and
 * backgrounds are compared by the drawable resource id they were created from. Diary rows are
 * written through ManController before a screen is shown or restarted.
 */
package com.calririo.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.database.ManController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/**
	 * clear() drops the time of day, so the Calendar is midnight of the date in the default zone;
	 * month is zero-based, so 1 is February.
	 */
	private static Calendar date(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day);
		return c;
	}

	/** page_calendar showing the given month (zero-based), as the month picker's OK does. */
	private static page_calendar show(int year, int month) {
		// setup() creates and resumes the activity on its starting month before onDateSet moves
		// it; the picker argument is passed as null.
		page_calendar a = Robolectric.buildActivity(page_calendar.class).setup().get();
		a.onDateSet(null, date(year, month, 1));
		return a;
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/**
	 * A null convertView makes the adapter build a new cell, so each call reflects the data at
	 * that moment; positions count the leading blanks.
	 */
	private static View cell(page_calendar a, int position) {
		return a.adapter.getView(position, null, a.gridview);
	}

	/**
	 * indexOf finds the cell whose text is the day, so with 6 blanks day 10 is at position 15.
	 */
	private static View day(page_calendar a, int day) {
		return cell(a, Arrays.asList(a.adapter.days).indexOf("" + day));
	}

	/**
	 * The period colour sits on the inner linear_layout_bg; the cell's own background carries
	 * today or focus, as the checks on the whole cell show.
	 */
	private static int bg(View cell) {
		return shadowOf(cell.findViewById(R.id.linear_layout_bg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void button2OpensCalendarOfThisMonth() {
		WomanDiary main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		main.findViewById(R.id.button2).performClick();
		// Runs work posted by the click for up to 600 ms before the started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(page_calendar.class.getName(), intent.getComponent().getClassName());
		page_calendar a = Robolectric.buildActivity(page_calendar.class, intent).setup().get();
		assertEquals(String.format("%tB %tY", a.month, a.month), ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.bg_today, shadowOf(day(a, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).getBackground()).getCreatedFromResId());
	}

	/** February 2015 starts on a Sunday, April 2015 on a Wednesday. */
	@Test
	public void gridBlanksFollowFirstDayOfWeek() {
		// Blanks are the weekday offset of the 1st: a Sunday 1st needs 0 before it with Sunday
		// first and 6 with Monday first; a Wednesday 1st needs 3 and 2.
		int[][] blanks = { { 0, 3 }, { 6, 2 } }; // Sunday first, Monday first
		String[][] names = { { "Sun", "Sat" }, { "Mon", "Sun" } }; // first and last column
		for (int first = 0; first < 2; first++) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("first_day_week", first).commit();
			page_calendar a = show(2015, 1);
			assertEquals(names[first][0], ((TextView) a.findViewById(R.id.textViewDay1)).getText().toString());
			assertEquals(names[first][1], ((TextView) a.findViewById(R.id.textViewDay7)).getText().toString());
			for (int m = 0; m < 2; m++) {
				int b = blanks[first][m], last = m == 0 ? 28 : 30;
				a.onDateSet(null, date(2015, m == 0 ? 1 : 3, 1));
				assertEquals(b + last, a.gridview.getAdapter().getCount());
				for (int i = 0; i < b; i++)
					assertEquals("", text(cell(a, i), R.id.date));
				assertEquals("1", text(cell(a, b), R.id.date));
				assertEquals("" + last, text(cell(a, b + last - 1), R.id.date));
			}
		}
	}

	@Test
	public void cellsShowPeriodForecastAndFertileDays() {
		// A period from 1 to 5 February 2015; cycle 28 days, luteal phase 14 (the defaults).
		ManController.addItemNachKonper(RuntimeEnvironment.getApplication(), 1, 1, 2015, 1);
		// With the 1st as start this is a five-day period; the forecast repeats it 28 days on, 1
		// to 5 March, and puts ovulation 14 days before that start, on 15 February, with fertile
		// days before it such as the 13th.
		ManController.addItemNachKonper(RuntimeEnvironment.getApplication(), 5, 1, 2015, 2);
		// Starts in January so the next button has to move exactly one month to reach the recorded
		// February.
		page_calendar a = show(2015, 0);
		a.findViewById(R.id.next).performClick();
		assertEquals("February 2015", ((TextView) a.findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.bg_cicle, bg(day(a, 1)));
		assertEquals("(3)", text(day(a, 3), R.id.period_days));
		assertEquals(R.drawable.bg_fertil, bg(day(a, 13)));
		assertEquals(R.drawable.bg_ovul, bg(day(a, 15)));
		assertEquals(R.drawable.bg_cal_jast_day, bg(day(a, 20)));
		a.findViewById(R.id.next).performClick();
		assertEquals(R.drawable.bg_cicle_next, bg(day(a, 1)));
		assertEquals(R.drawable.bg_cicle_next, bg(day(a, 5)));
		assertEquals(R.drawable.bg_cal_jast_day, bg(day(a, 6)));
		a.findViewById(R.id.previous).performClick();
		assertEquals(R.drawable.bg_cicle, bg(day(a, 1)));
	}

	@Test
	public void monthPickerOkShowsChosenMonth() {
		page_calendar a = show(2015, 1);
		a.findViewById(R.id.title).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ViewGroup steps = (ViewGroup) d.findViewById(R.id.dateSliderContainer);
		steps.getChildAt(3).performClick(); // ">>" a year on
		steps.getChildAt(2).performClick(); // ">" a month on
		assertEquals("Choose a month: March 2016", ((TextView) d.findViewById(R.id.dateSliderTitleText)).getText().toString());
		d.findViewById(R.id.dateSliderOkButton).performClick();
		assertFalse(d.isShowing());
		assertEquals("March 2016", ((TextView) a.findViewById(R.id.title)).getText().toString());
		// March 2016 starts on a Tuesday: one blank in a Monday-first week.
		assertEquals("1", text(cell(a, 1), R.id.date));
	}

	@Test
	public void dayTapOpensPageAddAndReturnShowsTheChange() {
		ActivityController<page_calendar> c = Robolectric.buildActivity(page_calendar.class).setup();
		page_calendar a = c.get();
		a.onDateSet(null, date(2015, 1, 1));
		a.gridview.performItemClick(null, 0, 0); // a blank before Sunday the 1st
		// A blank has no date, so the tap starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
		a.gridview.performItemClick(null, Arrays.asList(a.adapter.days).indexOf("10"), 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(page_add.class.getName(), intent.getComponent().getClassName());
		assertEquals(10, intent.getIntExtra("dateDay", 0));
		assertEquals(1, intent.getIntExtra("dateMonth", 0));
		assertEquals(2015, intent.getIntExtra("dateYear", 0));
		// page_add marks the day as a period start; back on the calendar it shows.
		ManController.addItemNachKonper(a, 10, 1, 2015, 1);
		// Runs the screen through the stop-and-return path it takes when page_add closes; the
		// checks below need the calendar to show the row added while it was stopped.
		c.pause().stop().restart().start().resume();
		assertEquals(R.drawable.bg_cicle, bg(day(a, 10)));
		// Same cell, two layers: the tapped day keeps a focus background on the cell while its
		// inner layout shows the period start.
		assertEquals(R.drawable.bg_focused, shadowOf(day(a, 10).getBackground()).getCreatedFromResId());
	}
}
