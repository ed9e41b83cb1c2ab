package com.calririo.diary;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.database.DatabaseOpenHelper;
import com.database.ManController;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forecast rules: page_statistics, CalendarCreateArray and days_forecast. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/** A row on the day offset days after 1 March 2020 (or before today, when fromToday). */
	private Calendar day(int offset, boolean fromToday) {
		Calendar c = Calendar.getInstance();
		if (!fromToday) c.set(2020, Calendar.MARCH, 1);
		c.add(Calendar.DAY_OF_YEAR, offset);
		return c;
	}

	private void row(Calendar c, int nachKonPer, int ovulTest) {
		SQLiteDatabase db = new DatabaseOpenHelper(app).getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("day", c.get(Calendar.DAY_OF_MONTH));
		v.put("month", c.get(Calendar.MONTH));
		v.put("year", c.get(Calendar.YEAR));
		v.put("nachkonper", nachKonPer);
		v.put("ovul_test", ovulTest);
		db.insert("WoDiery", null, v);
		db.close();
	}

	private CalendarArray.CalendarDay[] calendar() {
		return CalendarCreateArray.CreateCalendarDays(app, ManController.readALLWoDieryForecast(app));
	}

	/** The cell of the day offset days after 1 March 2020. */
	private CalendarArray.CalendarDay cell(CalendarArray.CalendarDay[] days, int offset) {
		Calendar c = day(offset, false);
		for (CalendarArray.CalendarDay d : days) {
			if (d.getDay() == c.get(Calendar.DAY_OF_MONTH) && d.getMonth() == c.get(Calendar.MONTH) && d.getYear() == c.get(Calendar.YEAR)) return d;
		}
		throw new AssertionError("no cell");
	}

	@Test
	public void statisticsDefaultsWithoutData() {
		assertEquals(28, page_statistics.GetCycleLength(app));
		assertEquals(5, page_statistics.GetPeriodLength(app));
		assertEquals(14, page_statistics.GetLutealLength(app));
		row(day(0, false), 1, 0);
		assertEquals(28, page_statistics.GetCycleLength(app));
	}

	/** Cycle: mean gap between starts; period: start through end mark; luteal: positive test to next start. */
	@Test
	public void statisticsFromTheDiary() {
		row(day(0, false), 1, 0);
		row(day(4, false), 2, 0);
		row(day(18, false), 3, 1);
		row(day(30, false), 1, 0);
		row(day(35, false), 2, 0);
		row(day(56, false), 1, 0);
		assertEquals(28, page_statistics.GetCycleLength(app));
		assertEquals(6, page_statistics.GetPeriodLength(app));
		assertEquals(12, page_statistics.GetLutealLength(app));
	}

	/** From the last start: the next period (5), the ovulation day (8) and the fertile days (7) around it. */
	@Test
	public void calendarProjectsPeriodsAndOvulation() {
		row(day(0, false), 1, 0);
		row(day(28, false), 1, 0);
		CalendarArray.CalendarDay[] days = calendar();
		assertEquals(1, cell(days, 28).getNach_Kon_per());
		assertEquals(0, cell(days, 55).getNach_Kon_per());
		assertEquals(5, cell(days, 56).getNach_Kon_per());
		assertEquals(5, cell(days, 60).getNach_Kon_per());
		assertEquals(0, cell(days, 61).getNach_Kon_per());
		assertEquals(5, cell(days, 84).getNach_Kon_per());
		assertEquals(8, cell(days, 42).getOvul_forecast());
		assertEquals(7, cell(days, 39).getOvul_forecast());
		assertEquals(7, cell(days, 44).getOvul_forecast());
		assertEquals(0, cell(days, 45).getOvul_forecast());
		assertEquals(13, cell(days, 40).getDays_from_last_cycle());
		// Before the last start, the luteal length counts back from it.
		assertEquals(1, cell(days, 14).getOvul_forecast());
	}

	/** A positive ovulation test replaces the statistical forecast around it. */
	@Test
	public void positiveOvulationTestMovesTheForecast() {
		row(day(0, false), 1, 0);
		row(day(28, false), 1, 0);
		row(day(37, false), 3, 1);
		CalendarArray.CalendarDay[] days = calendar();
		assertEquals(1, cell(days, 37).getOvul_forecast());
		assertEquals(2, cell(days, 34).getOvul_forecast());
		assertEquals(2, cell(days, 39).getOvul_forecast());
		assertEquals(0, cell(days, 42).getOvul_forecast());
	}

	/** days_forecast: a start today gives no "next" but cycle day 1; after a start, the coming fertile days and ovulation. */
	@Test
	public void daysForecastFromToday() {
		row(day(-28, true), 1, 0);
		row(day(0, true), 1, 0);
		int[] f = days_forecast.cycle_forecast(app, calendar());
		assertEquals(-5555, f[0]);
		assertEquals(1, f[9]);
		assertEquals(11, f[3]);
		assertEquals(14, f[6]);
		Calendar ovul = day(14, true);
		assertEquals(ovul.get(Calendar.DAY_OF_MONTH), f[7]);
		assertEquals(ovul.get(Calendar.MONTH) + 1, f[8]);
		assertEquals(-5555, f[10]);
	}
}
