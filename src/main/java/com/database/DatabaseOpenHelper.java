/*
 * Creates and upgrades the SQLite store for the diary, a single WoDiery table of dated entries
 * with measurements, units and flags. On open, SQLiteOpenHelper compares the stored version with
 * DATABASE_VERSION and calls onCreate for a new database or onUpgrade with both versions for an
 * older one. onCreate writes the full current schema at once, while onUpgrade adds only the
 * columns the older schema lacks, so both paths end with the same column set.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
	/**
	 * File name SQLiteOpenHelper stores the database under; changing it opens a separate, empty
	 * database.
	 */
	private static final String DATABASE_NAME = "db.woman.diary";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, so each raise
	 * needs matching branches there and matching columns in onCreate.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final boolean LOGV = false;
    private static final String DEBUG_TAG = DatabaseOpenHelper.class.getSimpleName();

	public DatabaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Removes the WoDiery table without recreating it; onCreate must run again before the table
	 * can be queried.
	 */
	public void dropTables(SQLiteDatabase db)
	{
		db.execSQL("DROP TABLE IF EXISTS WoDiery");
	}

    @Override
	public void onCreate(SQLiteDatabase db) {
		// Declares every column at once, including those onUpgrade adds for versions 2 to 4, so a
		// new install runs none of the ALTER statements.
		db.execSQL("CREATE TABLE WoDiery (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , date LONG, note TEXT, nachkonper INTEGER, symptoms TEXT, mood TEXT, tablet TEXT, sex INTEGER, temp INTEGER, weight INTEGER, waist INTEGER, chest INTEGER, hip INTEGER, pressure TEXT, heartrate INTEGER, temp_unit INTEGER, weight_unit INTEGER, length_waist_unit INTEGER, length_chest_unit INTEGER, length_hip_unit INTEGER, day INTEGER, month INTEGER, year INTEGER, ovul_test INTEGER, menstruation INTEGER, userpar1 INTEGER, userpar2 INTEGER, userpar3 INTEGER, condom INTEGER );");
	}
	
	/**
	 * Each branch matches one exact pair of old and new versions and runs every ALTER needed to
	 * cover that gap; a pair not listed runs no SQL. Unit columns default to 100 and the rest to
	 * 0, so rows written before the upgrade read those values.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
        if ( newVersion == 2 && oldVersion == 1)
		{
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN temp_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN weight_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_waist_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_chest_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_hip_unit INTEGER DEFAULT 100");
		}
		else if ( newVersion == 3 && oldVersion == 1)
		{
			// Version 1 to 3 combines both steps: the five unit columns from 1 to 2, then day,
			// month, year and ovul_test from 2 to 3.
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN temp_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN weight_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_waist_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_chest_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_hip_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN day INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN month INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN year INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN ovul_test INTEGER DEFAULT 0");
		}
		else if ( newVersion == 3 && oldVersion == 2)
		{
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN day INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN month INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN year INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN ovul_test INTEGER DEFAULT 0");
		}
		else if ( newVersion == 4 && oldVersion == 3)
		{
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN menstruation INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar1 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar2 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar3 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN condom INTEGER DEFAULT 0");
		}
		else if ( newVersion == 4 && oldVersion == 2)
		{
			// For 2 to 4, the four columns of the 2 to 3 step come first, then the five of 3 to 4,
			// nine in all.
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN day INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN month INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN year INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN ovul_test INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN menstruation INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar1 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar2 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar3 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN condom INTEGER DEFAULT 0");
		}
		else if ( newVersion == 4 && oldVersion == 1)
		{
			// From version 1, all fourteen later columns are added: five units, four from version
			// 3, five from version 4.
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN temp_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN weight_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_waist_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_chest_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN length_hip_unit INTEGER DEFAULT 100");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN day INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN month INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN year INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN ovul_test INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN menstruation INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar1 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar2 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN userpar3 INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE WoDiery ADD COLUMN condom INTEGER DEFAULT 0");
		}
        
        // Logged after whichever branch ran, and also when none matched.
        Log.d(DEBUG_TAG, "onUpgrade called");
	}
}
