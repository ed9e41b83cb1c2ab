/*
 * Reads and writes diary rows in the SQLite table "WoDiery" through static methods. Each call
 * opens its own DatabaseOpenHelper, runs one query, insert, update or delete, and then closes the
 * cursor, helper and database, so no connection is shared between calls. Readers turn cursor rows
 * into WoDiery objects, or into the narrower per-measurement types, ordered by year, month and
 * day. They return null rather than an empty list when nothing matches. Writers insert or update
 * whole rows, or only the nachkonper columns, and updates find rows by day, month and year rather
 * than by _id. The only shared state is the static maxRowsInNames value, which this class stores
 * and returns but never reads itself.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.database.DatabaseDiary.WoDiery;
import com.database.DatabaseDiary.WoDieryChest;
import com.database.DatabaseDiary.WoDieryForecast;
import com.database.DatabaseDiary.WoDieryHip;
import com.database.DatabaseDiary.WoDieryPar1;
import com.database.DatabaseDiary.WoDieryPar2;
import com.database.DatabaseDiary.WoDieryPar3;
import com.database.DatabaseDiary.WoDieryTemp;
import com.database.DatabaseDiary.WoDieryWaist;
import com.database.DatabaseDiary.WoDieryWeight;
import com.calririo.diary.R;

import java.util.ArrayList;

/**
 * Holds only static members and cannot be instantiated, so callers use it as
 * ManController.method(context, ...).
 */
public class ManController {

	/**
	 * Tag for the Log.e calls in the catch blocks below.
	 */
	private static final String TAG = ManController.class.getSimpleName();
	private static final boolean LOGV = false;

	/**
	 * Holds -1 until setMaxRowsInNames is called. The value lives for the life of the process and
	 * is not saved to the database.
	 */
	private static int maxRowsInNames = -1;

	/**
	 * The private constructor stops instantiation, because every method here is static.
	 */
	private ManController() {
	}

	/**
	 * Returns the last value passed to setMaxRowsInNames, or -1 if it was never called.
	 */
	public static int getMaxRowsInNames() {
		return maxRowsInNames;
	}

	// Returns only the first matching row for the given day, or null if there is none.
	public static ArrayList<WoDiery> readALLWoDieryForDay(Context context, int day, int month, int year) {

		// Stays null when no row matches the day. It also stays null when an exception is thrown
		// before the list below is created.
		ArrayList<WoDiery> item = null;
		try {
			// A new helper and database are opened for this one read and closed again before
			// returning.
			final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
			final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
			// Values are later looked up by column name, so the order of this array does not
			// affect which setter receives which value.
			final String columnsToTake[] = { "_id", "date", "note", "nachkonper", "symptoms", "mood",
					"tablet", "sex", "temp", "weight", "waist", "chest", "hip", "pressure",
					"heartrate", "temp_unit", "weight_unit", "length_waist_unit", "length_chest_unit",
					"length_hip_unit", "userpar1", "userpar2", "userpar3", "ovul_test", "day", "month",
					"year", "menstruation", "condom" };

			// The filter is built by string concatenation. For example, day 7 and month 2 give
			// "day = 7 and month = 2 and year = " followed by the year. When several rows share
			// that day, all three sort keys are equal, so SQLite decides which of them comes
			// first.
			final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "day = " + day + " and month = "
					+ month + " and year = " + year, null, null, null, "year, month, day");

			// The list is created only after the cursor has at least one row. That is what lets
			// callers tell "no entry for this day" (null) apart from a found entry.
			if (cursor.moveToFirst()) {
				item = new ArrayList<WoDiery>();
				WoDiery oneRow = new WoDiery();
				// getColumnIndexOrThrow throws if a column is missing. Because the list already
				// exists at that point, the catch below then leads to an empty list being returned
				// rather than null.
				oneRow.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
				oneRow.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
				oneRow.setNote(cursor.getString(cursor.getColumnIndexOrThrow("note")));
				oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
				oneRow.setSymptoms(cursor.getString(cursor.getColumnIndexOrThrow("symptoms")));
				oneRow.setMood(cursor.getString(cursor.getColumnIndexOrThrow("mood")));
				oneRow.setTablet(cursor.getString(cursor.getColumnIndexOrThrow("tablet")));
				oneRow.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
				oneRow.setTemp(cursor.getInt(cursor.getColumnIndexOrThrow("temp")));
				oneRow.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
				oneRow.setWaist(cursor.getInt(cursor.getColumnIndexOrThrow("waist")));
				oneRow.setChest(cursor.getInt(cursor.getColumnIndexOrThrow("chest")));
				oneRow.setHip(cursor.getInt(cursor.getColumnIndexOrThrow("hip")));
				oneRow.setPressure(cursor.getString(cursor.getColumnIndexOrThrow("pressure")));
				oneRow.setHeartrate(cursor.getInt(cursor.getColumnIndexOrThrow("heartrate")));
				oneRow.setTempUnit(cursor.getInt(cursor.getColumnIndexOrThrow("temp_unit")));
				oneRow.setWeightUnit(cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit")));
				oneRow.setLengthWaistUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_waist_unit")));
				oneRow.setLengthChestUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_chest_unit")));
				oneRow.setLengthHipUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_hip_unit")));
				oneRow.setPar1(cursor.getInt(cursor.getColumnIndexOrThrow("userpar1")));
				oneRow.setPar2(cursor.getInt(cursor.getColumnIndexOrThrow("userpar2")));
				oneRow.setPar3(cursor.getInt(cursor.getColumnIndexOrThrow("userpar3")));
				oneRow.setOvulTest(cursor.getInt(cursor.getColumnIndexOrThrow("ovul_test")));
				oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
				oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
				oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
				oneRow.setMenstruation(cursor.getInt(cursor.getColumnIndexOrThrow("menstruation")));
				oneRow.setCondom(cursor.getInt(cursor.getColumnIndexOrThrow("condom")));
				item.add(oneRow);
			}

			// These closes run only on the normal path. If an exception jumps to the catch, they
			// are skipped.
			cursor.close();
			dbhelper.close();
			sqliteDB.close();

		} catch (Exception e) {
			// Errors are only logged, so the caller sees null or an empty list and no exception.
			Log.e(TAG, "Failed to select Names.", e);
		}
		return item;
	}

	/**
	 * Returns every diary row in chronological order by year, month and day, or null when the
	 * table is empty. There is no try/catch, so database or column errors reach the caller.
	 */
	public static ArrayList<WoDiery> readALLWoDiery(Context context) {
		ArrayList<WoDiery> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		// This is the same column set as the per-day read, in a different order. Since every
		// lookup is by name, the order makes no difference.
		final String columnsToTake[] = { "_id", "date", "note", "nachkonper", "symptoms", "mood",
				"tablet", "sex", "temp", "weight", "waist", "chest", "hip", "pressure",
				"heartrate", "temp_unit", "weight_unit", "length_waist_unit", "length_chest_unit",
				"length_hip_unit", "day", "month", "year", "ovul_test", "menstruation", "userpar1",
				"userpar2", "userpar3", "condom" };

		// A null selection and null arguments select all rows of the table.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, null, null, null, null, "year, month, day");

		// The first row is handled on its own because the list is created here. The while loop
		// below then continues from this row. With three rows, moveToFirst reads row one, the loop
		// reads rows two and three, and the list ends with size 3.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDiery>();
			WoDiery oneRow = new WoDiery();
			oneRow.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
			oneRow.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
			oneRow.setNote(cursor.getString(cursor.getColumnIndexOrThrow("note")));
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setSymptoms(cursor.getString(cursor.getColumnIndexOrThrow("symptoms")));
			oneRow.setMood(cursor.getString(cursor.getColumnIndexOrThrow("mood")));
			oneRow.setTablet(cursor.getString(cursor.getColumnIndexOrThrow("tablet")));
			oneRow.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
			oneRow.setTemp(cursor.getInt(cursor.getColumnIndexOrThrow("temp")));
			oneRow.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
			oneRow.setWaist(cursor.getInt(cursor.getColumnIndexOrThrow("waist")));
			oneRow.setChest(cursor.getInt(cursor.getColumnIndexOrThrow("chest")));
			oneRow.setHip(cursor.getInt(cursor.getColumnIndexOrThrow("hip")));
			oneRow.setPressure(cursor.getString(cursor.getColumnIndexOrThrow("pressure")));
			oneRow.setHeartrate(cursor.getInt(cursor.getColumnIndexOrThrow("heartrate")));
			oneRow.setTempUnit(cursor.getInt(cursor.getColumnIndexOrThrow("temp_unit")));
			oneRow.setWeightUnit(cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit")));
			oneRow.setLengthWaistUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_waist_unit")));
			oneRow.setLengthChestUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_chest_unit")));
			oneRow.setLengthHipUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_hip_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setOvulTest(cursor.getInt(cursor.getColumnIndexOrThrow("ovul_test")));
			oneRow.setMenstruation(cursor.getInt(cursor.getColumnIndexOrThrow("menstruation")));
			oneRow.setPar1(cursor.getInt(cursor.getColumnIndexOrThrow("userpar1")));
			oneRow.setPar2(cursor.getInt(cursor.getColumnIndexOrThrow("userpar2")));
			oneRow.setPar3(cursor.getInt(cursor.getColumnIndexOrThrow("userpar3")));
			oneRow.setCondom(cursor.getInt(cursor.getColumnIndexOrThrow("condom")));
			item.add(oneRow);
		}
		// On an empty table moveToFirst returns false, and moveToNext also returns false on an
		// empty cursor. So this loop never runs while item is still null.
		while (cursor.moveToNext()) {
			// A new object is built for each row, so list entries never share state.
			WoDiery oneRow = new WoDiery();
			oneRow.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
			oneRow.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
			oneRow.setNote(cursor.getString(cursor.getColumnIndexOrThrow("note")));
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setSymptoms(cursor.getString(cursor.getColumnIndexOrThrow("symptoms")));
			oneRow.setMood(cursor.getString(cursor.getColumnIndexOrThrow("mood")));
			oneRow.setTablet(cursor.getString(cursor.getColumnIndexOrThrow("tablet")));
			oneRow.setSex(cursor.getInt(cursor.getColumnIndexOrThrow("sex")));
			oneRow.setTemp(cursor.getInt(cursor.getColumnIndexOrThrow("temp")));
			oneRow.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
			oneRow.setWaist(cursor.getInt(cursor.getColumnIndexOrThrow("waist")));
			oneRow.setChest(cursor.getInt(cursor.getColumnIndexOrThrow("chest")));
			oneRow.setHip(cursor.getInt(cursor.getColumnIndexOrThrow("hip")));
			oneRow.setPressure(cursor.getString(cursor.getColumnIndexOrThrow("pressure")));
			oneRow.setHeartrate(cursor.getInt(cursor.getColumnIndexOrThrow("heartrate")));
			oneRow.setTempUnit(cursor.getInt(cursor.getColumnIndexOrThrow("temp_unit")));
			oneRow.setWeightUnit(cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit")));
			oneRow.setLengthWaistUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_waist_unit")));
			oneRow.setLengthChestUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_chest_unit")));
			oneRow.setLengthHipUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_hip_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setOvulTest(cursor.getInt(cursor.getColumnIndexOrThrow("ovul_test")));
			oneRow.setMenstruation(cursor.getInt(cursor.getColumnIndexOrThrow("menstruation")));
			oneRow.setPar1(cursor.getInt(cursor.getColumnIndexOrThrow("userpar1")));
			oneRow.setPar2(cursor.getInt(cursor.getColumnIndexOrThrow("userpar2")));
			oneRow.setPar3(cursor.getInt(cursor.getColumnIndexOrThrow("userpar3")));
			oneRow.setCondom(cursor.getInt(cursor.getColumnIndexOrThrow("condom")));
			item.add(oneRow);
		}

		// The cursor is closed before the helper and the database, because it reads from that
		// connection.
		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		// Returns null for an empty table, otherwise a list with one entry per row.
		return item;
	}

	/**
	 * Reads only the rows whose nachkonper is non-zero, keeping just nachkonper, the day fields
	 * and ovul_test. The result is sorted chronologically, or null when no row qualifies.
	 */
	public static ArrayList<WoDieryForecast> readALLWoDieryForecast(Context context) {
		ArrayList<WoDieryForecast> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "day", "month", "year", "ovul_test" };

		// A row whose nachkonper is NULL is excluded too, because in SQL a comparison of NULL with
		// 0 is not true.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "nachkonper != 0", null, null, null, "year, month, day");

		// Same first-row and loop pattern as readALLWoDiery: the list exists only if at least one
		// row qualified.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryForecast>();
			WoDieryForecast oneRow = new WoDieryForecast();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setOvulTest(cursor.getInt(cursor.getColumnIndexOrThrow("ovul_test")));
			item.add(oneRow);
		}
		// Continues from the first row to the end, appending each remaining forecast row in order.
		while (cursor.moveToNext()) {
			WoDieryForecast oneRow = new WoDieryForecast();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setOvulTest(cursor.getInt(cursor.getColumnIndexOrThrow("ovul_test")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Collects rows for a weight series, in chronological order.
	 */
	public static ArrayList<WoDieryWeight> readALLWoDieryGraphWeight(Context context) {
		ArrayList<WoDieryWeight> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "weight", "weight_unit", "day", "month", "year" };

		// The "or" keeps rows that have a weight, and also rows that only carry a nachkonper
		// value. A row with weight 0 and nachkonper 3 is returned with weight 0. A row where both
		// are 0 is dropped, as is a row where both are NULL.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "weight != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// Returns null instead of an empty list when no row passes the filter. Callers must check
		// for null before iterating.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryWeight>();
			WoDieryWeight oneRow = new WoDieryWeight();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
			oneRow.setWeightUnit(cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}
		// Each following row is mapped the same way, and the ascending year, month, day order is
		// kept.
		while (cursor.moveToNext()) {
			WoDieryWeight oneRow = new WoDieryWeight();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow("weight")));
			oneRow.setWeightUnit(cursor.getInt(cursor.getColumnIndexOrThrow("weight_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}

		// Cleanup runs only when no exception was thrown, because this method has no try/catch.
		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Collects the waist measurement with its length unit for every row that has a waist or a
	 * nachkonper value.
	 */
	public static ArrayList<WoDieryWaist> readALLWoDieryWaist(Context context) {
		ArrayList<WoDieryWaist> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "waist", "length_waist_unit", "day", "month", "year" };

		// The same inclusion rule as the weight query, applied to the waist column. Rows with only
		// nachkonper set come back with waist 0.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "waist != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// If the first move fails the list stays null, and the loop below does nothing.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryWaist>();
			WoDieryWaist oneRow = new WoDieryWaist();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setWaist(cursor.getInt(cursor.getColumnIndexOrThrow("waist")));
			oneRow.setLengthWaistUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_waist_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}
		// Remaining rows are appended in the order produced by the year, month, day sort.
		while (cursor.moveToNext()) {
			WoDieryWaist oneRow = new WoDieryWaist();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setWaist(cursor.getInt(cursor.getColumnIndexOrThrow("waist")));
			oneRow.setLengthWaistUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_waist_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Collects temperature with its unit for every row that has a temperature or a nachkonper
	 * value, sorted by date fields.
	 */
	public static ArrayList<WoDieryTemp> readALLWoDieryGraphTemp(Context context) {
		ArrayList<WoDieryTemp> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "temp", "temp_unit", "day", "month", "year" };

		// Rows whose temp is 0 are kept only when nachkonper is non-zero. So a zero temperature in
		// the result does not mean a reading of zero was recorded.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "temp != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// Builds the list lazily, so an empty result is returned as null.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryTemp>();
			WoDieryTemp oneRow = new WoDieryTemp();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setTemp(cursor.getInt(cursor.getColumnIndexOrThrow("temp")));
			oneRow.setTempUnit(cursor.getInt(cursor.getColumnIndexOrThrow("temp_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}
		// Appends the rest of the matching rows in chronological order.
		while (cursor.moveToNext()) {
			WoDieryTemp oneRow = new WoDieryTemp();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setTemp(cursor.getInt(cursor.getColumnIndexOrThrow("temp")));
			oneRow.setTempUnit(cursor.getInt(cursor.getColumnIndexOrThrow("temp_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Collects chest size with its length unit for every row that has a chest or a nachkonper
	 * value.
	 */
	public static ArrayList<WoDieryChest> readALLWoDieryGraphChest(Context context) {
		ArrayList<WoDieryChest> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "chest", "length_chest_unit", "day", "month", "year" };

		// Follows the same "value or nachkonper" filter as the other graph reads, with chest as
		// the value column.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "chest != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// The list is created only once a qualifying row exists.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryChest>();
			WoDieryChest oneRow = new WoDieryChest();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setChest(cursor.getInt(cursor.getColumnIndexOrThrow("chest")));
			oneRow.setLengthChestUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_chest_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}
		// Appends the remaining chest rows one by one, so list order matches cursor order.
		while (cursor.moveToNext()) {
			WoDieryChest oneRow = new WoDieryChest();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setChest(cursor.getInt(cursor.getColumnIndexOrThrow("chest")));
			oneRow.setLengthChestUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_chest_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Collects hip size with its length unit for every row that has a hip or a nachkonper value.
	 */
	public static ArrayList<WoDieryHip> readALLWoDieryGraphHip(Context context) {
		ArrayList<WoDieryHip> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "hip", "length_hip_unit", "day", "month", "year" };

		// Hip rows of 0 are kept only when nachkonper is non-zero, and they appear with hip 0.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "hip != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// Null is returned when no row qualifies. Otherwise the first row starts the list.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryHip>();
			WoDieryHip oneRow = new WoDieryHip();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setHip(cursor.getInt(cursor.getColumnIndexOrThrow("hip")));
			oneRow.setLengthHipUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_hip_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}
		// The loop covers rows two onward, and their order follows the year, month, day sort.
		while (cursor.moveToNext()) {
			WoDieryHip oneRow = new WoDieryHip();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setHip(cursor.getInt(cursor.getColumnIndexOrThrow("hip")));
			oneRow.setLengthHipUnit(cursor.getInt(cursor.getColumnIndexOrThrow("length_hip_unit")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Reads userpar1 together with nachkonper and the day fields for rows where either value is
	 * non-zero.
	 */
	public static ArrayList<WoDieryPar1> readALLWoDieryGraphPar1(Context context) {
		ArrayList<WoDieryPar1> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "day", "month", "year", "userpar1" };

		// Same inclusion rule as the measurement graphs, applied to userpar1. There is no unit
		// column here.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "userpar1 != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// The list is created on the first qualifying row, so an empty result is null.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryPar1>();
			WoDieryPar1 oneRow = new WoDieryPar1();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar1(cursor.getInt(cursor.getColumnIndexOrThrow("userpar1")));
			item.add(oneRow);
		}
		// Appends each following row, keeping the chronological order.
		while (cursor.moveToNext()) {
			WoDieryPar1 oneRow = new WoDieryPar1();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar1(cursor.getInt(cursor.getColumnIndexOrThrow("userpar1")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Reads userpar2 together with nachkonper and the day fields for rows where either value is
	 * non-zero.
	 */
	public static ArrayList<WoDieryPar2> readALLWoDieryGraphPar2(Context context) {
		ArrayList<WoDieryPar2> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "day", "month", "year", "userpar2" };

		// Same inclusion rule as the other graph reads, applied to the userpar2 column.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "userpar2 != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// The list is created on the first qualifying row, so an empty result is null.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryPar2>();
			WoDieryPar2 oneRow = new WoDieryPar2();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar2(cursor.getInt(cursor.getColumnIndexOrThrow("userpar2")));
			item.add(oneRow);
		}
		// Appends each following row in the order given by the year, month, day sort.
		while (cursor.moveToNext()) {
			WoDieryPar2 oneRow = new WoDieryPar2();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar2(cursor.getInt(cursor.getColumnIndexOrThrow("userpar2")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Reads userpar3 together with nachkonper and the day fields for rows where either value is
	 * non-zero.
	 */
	public static ArrayList<WoDieryPar3> readALLWoDieryGraphPar3(Context context) {
		ArrayList<WoDieryPar3> item = null;
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		final String columnsToTake[] = { "nachkonper", "day", "month", "year", "userpar3" };

		// Same inclusion rule as the other graph reads, applied to the userpar3 column.
		final Cursor cursor = sqliteDB.query("WoDiery", columnsToTake, "userpar3 != 0 or nachkonper != 0", null, null, null, "year, month, day");

		// The list is created on the first qualifying row, so an empty result is null.
		if (cursor.moveToFirst()) {
			item = new ArrayList<WoDieryPar3>();
			WoDieryPar3 oneRow = new WoDieryPar3();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar3(cursor.getInt(cursor.getColumnIndexOrThrow("userpar3")));
			item.add(oneRow);
		}
		// Appends each following row in chronological order.
		while (cursor.moveToNext()) {
			WoDieryPar3 oneRow = new WoDieryPar3();
			oneRow.setNachKonper(cursor.getInt(cursor.getColumnIndexOrThrow("nachkonper")));
			oneRow.setDay(cursor.getInt(cursor.getColumnIndexOrThrow("day")));
			oneRow.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
			oneRow.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
			oneRow.setPar3(cursor.getInt(cursor.getColumnIndexOrThrow("userpar3")));
			item.add(oneRow);
		}

		cursor.close();
		dbhelper.close();
		sqliteDB.close();
		return item;
	}

	/**
	 * Stores the value statically for getMaxRowsInNames. Nothing is validated, so negative numbers
	 * are kept as given.
	 */
	public static void setMaxRowsInNames(int maxRowsInNames) {
		ManController.maxRowsInNames = maxRowsInNames;
	}

	/**
	 * Removes rows by _id. If no row has that id, nothing is deleted and no error is raised.
	 */
	public static void delete(Context context, long id) {
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		final SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();

		// The id is concatenated into the where clause. For example, id 12 gives "_id = 12", and
		// every row with that _id is removed.
		sqliteDB.delete("WoDiery", "_id = " + id, null);

		sqliteDB.close();
		dbhelper.close();
	}

	/**
	 * Inserts one full diary row built from the arguments. On success it shows a confirmation
	 * toast when ShowToast is true, and any exception is logged and shown as a toast with its
	 * text.
	 */
	public static void addItem(Context context, long Date, String Note, int NachKonper, String Symptoms, String Mood, String Tablet, int Sex, int Temp,
			int Weight, int Waist, int Chest, int Hip, String Pressure, int Heartrate, boolean ShowToast, int temp_unit, int weight_unit,
			int length_waist_unit, int length_chest_unit, int length_hip_unit, int day, int month, int year, int ovul_test, int menstruation,
			int Par1, int Par2, int Par3, int condom) {
		try {
			// Keys are column names, and each argument goes to the column named after it.
			final ContentValues values = new ContentValues();
			values.put("date", Date);
			values.put("note", Note);
			values.put("nachkonper", NachKonper);
			values.put("symptoms", Symptoms);
			values.put("mood", Mood);
			values.put("tablet", Tablet);
			values.put("sex", Sex);
			values.put("temp", Temp);
			values.put("weight", Weight);
			values.put("waist", Waist);
			values.put("chest", Chest);
			values.put("hip", Hip);
			values.put("pressure", Pressure);
			values.put("heartrate", Heartrate);
			values.put("temp_unit", temp_unit);
			values.put("weight_unit", weight_unit);
			values.put("length_waist_unit", length_waist_unit);
			values.put("length_chest_unit", length_chest_unit);
			values.put("length_hip_unit", length_hip_unit);
			values.put("day", day);
			values.put("month", month);
			values.put("year", year);
			values.put("ovul_test", ovul_test);
			values.put("menstruation", menstruation);
			values.put("userpar1", Par1);
			values.put("userpar2", Par2);
			values.put("userpar3", Par3);
			values.put("condom", condom);

			final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
			final SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. Nothing
			// here checks whether a row for the same day, month and year already exists.
			long x = sqliteDB.insert("WoDiery", null, values); // insert item into db.
			sqliteDB.close();
			dbhelper.close();

			// The toast appears only when the insert succeeded and ShowToast is true. A failed
			// insert (-1) shows nothing, because insert reports the failure by its return value
			// rather than by an exception.
			if (x != -1) {
				if (ShowToast) {
					// Concatenating with "" turns the resource string into the toast text.
					Toast.makeText(context, "" + context.getString(R.string.WriteToBD), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// Exceptions thrown while opening or writing are logged with their stack trace and
			// also shown to the user as a long toast.
			Log.e(TAG, "ERROR -" + e, e);
			Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Overwrites every column of the rows for the given day, month and year with the arguments. It
	 * does not use _id, so all rows stored for that day receive the same values.
	 */
	public static void updateItem(Context context, long Date, String Note, int NachKonper, String Symptoms, String Mood, String Tablet, int Sex,
			int Temp, int Weight, int Waist, int Chest, int Hip, String Pressure, int Heartrate, boolean ShowToast, int temp_unit, int weight_unit,
			int length_waist_unit, int length_chest_unit, int length_hip_unit, int day, int month, int year, int ovul_test, int menstruation,
			int Par1, int Par2, int Par3, int condom) {
		try {
			final ContentValues values = new ContentValues();
			values.put("date", Date);
			values.put("note", Note);
			values.put("nachkonper", NachKonper);
			values.put("symptoms", Symptoms);
			values.put("mood", Mood);
			values.put("tablet", Tablet);
			values.put("sex", Sex);
			values.put("temp", Temp);
			values.put("weight", Weight);
			values.put("waist", Waist);
			values.put("chest", Chest);
			values.put("hip", Hip);
			values.put("pressure", Pressure);
			values.put("heartrate", Heartrate);
			values.put("temp_unit", temp_unit);
			values.put("weight_unit", weight_unit);
			values.put("length_waist_unit", length_waist_unit);
			values.put("length_chest_unit", length_chest_unit);
			values.put("length_hip_unit", length_hip_unit);
			values.put("day", day);
			values.put("month", month);
			values.put("year", year);
			values.put("ovul_test", ovul_test);
			values.put("menstruation", menstruation);
			values.put("userpar1", Par1);
			values.put("userpar2", Par2);
			values.put("userpar3", Par3);
			values.put("condom", condom);

			final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
			final SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();
			// The filter repeats day, month and year from the arguments, which are also written
			// back unchanged. The update returns how many rows were changed.
			long x = sqliteDB.update("WoDiery", values, "day=" + day + " and month =" + month + " and year=" + year, null); // upDate item into db.
			sqliteDB.close();
			dbhelper.close();

			// 0 means no row existed for that day. In that case nothing is inserted and no toast
			// is shown, so callers must use addItem for new days.
			if (x != 0) {
				if (ShowToast) {
					Toast.makeText(context, "" + context.getString(R.string.WriteToBD), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "ERROR -" + e, e);
			Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Changes only date, day, month, year and nachkonper in the rows for the given day. All other
	 * columns of those rows keep their values.
	 */
	public static void updateItemNachKonper(Context context, int day, int month, int year, int NachKonper) {
		try {
			final ContentValues values = new ContentValues();
			// date is overwritten with 0 in every matching row, so a date stored earlier by
			// addItem or updateItem is replaced.
			values.put("date", 0);
			values.put("day", day);
			values.put("month", month);
			values.put("year", year);
			values.put("nachkonper", NachKonper);

			final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
			final SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();
			// The count of changed rows is ignored. If no row matches the day, the call silently
			// does nothing.
			sqliteDB.update("WoDiery", values, "day=" + day + " and month =" + month + " and year=" + year, null); // upDate item into db.
			sqliteDB.close();
			dbhelper.close();

		} catch (Exception e) {
			Log.e(TAG, "ERROR -" + e, e);
			Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Inserts a new row that holds only date 0, the day fields and nachkonper. The remaining
	 * columns are left to the table's defaults.
	 */
	public static void addItemNachKonper(Context context, int day, int month, int year, int NachKonper) {
		try {
			final ContentValues values = new ContentValues();
			values.put("date", 0);
			values.put("day", day);
			values.put("month", month);
			values.put("year", year);
			values.put("nachkonper", NachKonper);

			final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
			final SQLiteDatabase sqliteDB = dbhelper.getWritableDatabase();
			// The insert result is ignored. A return of -1 produces neither a toast nor a log
			// entry, and only thrown exceptions reach the catch below.
			sqliteDB.insert("WoDiery", null, values); // insert item into db.
			sqliteDB.close();
			dbhelper.close();
		} catch (Exception e) {
			Log.e(TAG, "ERROR -" + e, e);
			Toast.makeText(context, "" + e, Toast.LENGTH_LONG).show();
		}
	}

}
