package com.calririo.diary;

import android.content.Context;

import com.database.DatabaseDiary.WoDieryForecast;
import com.database.ManController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Cycle statistics from the diary's period marks, used by the forecast. Static helpers only.
 */
public class page_statistics {
	private page_statistics() {
	}

	/**
	 * Mean days between consecutive period starts (nachkonper 1); 28 with fewer than two starts.
	 */
	public static int GetCycleLength(Context context) {
		ArrayList<WoDieryForecast> list = ManController.readALLWoDieryForecast(context);
		int sum = 0, count = 0;
		long last = Long.MIN_VALUE;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getNachKonPer() != 1)
					continue;
				long d = dayNumber(list.get(i));
				// Two starts stored on the same day count once.
				if (last != Long.MIN_VALUE && d > last) {
					sum += d - last;
					count++;
				}
				if (d > last)
					last = d;
			}
		}
		return mean(sum, count, 28);
	}

	/**
	 * Mean days from a start through its end mark (nachkonper 2), both counted; 5 with none.
	 * Example: start on the 1st and end on the 5th is 5 days.
	 */
	public static int GetPeriodLength(Context context) {
		ArrayList<WoDieryForecast> list = ManController.readALLWoDieryForecast(context);
		int sum = 0, count = 0;
		long last = Long.MIN_VALUE;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getNachKonPer() != 1)
					continue;
				long start = dayNumber(list.get(i));
				// A second start on the same day is the same period.
				if (start == last)
					continue;
				last = start;
				// The first end mark after the start, unless a later start comes first.
				for (int j = i + 1; j < list.size(); j++) {
					int mark = list.get(j).getNachKonPer();
					long d = dayNumber(list.get(j));
					if (mark == 1 && d > start)
						break;
					if (mark == 2 && d >= start) {
						sum += d - start + 1;
						count++;
						break;
					}
				}
			}
		}
		return mean(sum, count, 5);
	}

	/**
	 * Mean days from a positive ovulation test (ovul_test 1) to the next start; 14 with none.
	 */
	public static int GetLutealLength(Context context) {
		ArrayList<WoDieryForecast> list = ManController.readALLWoDieryForecast(context);
		int sum = 0, count = 0;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getOvulTest() != 1)
					continue;
				long test = dayNumber(list.get(i));
				for (int j = i + 1; j < list.size(); j++) {
					long d = dayNumber(list.get(j));
					if (list.get(j).getNachKonPer() == 1 && d > test) {
						sum += d - test;
						count++;
						break;
					}
				}
			}
		}
		return mean(sum, count, 14);
	}

	// Days since the epoch of the row's date; UTC has no DST, so differences are whole days.
	private static long dayNumber(WoDieryForecast row) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.clear();
		cal.set(row.getYear(), row.getMonth(), row.getDay());// month is zero-based
		return cal.getTimeInMillis() / (1000L * 60 * 60 * 24);
	}

	private static int mean(int sum, int count, int def) {
		if (count == 0)
			return def;
		return Math.round((float) sum / count);
	}
}
