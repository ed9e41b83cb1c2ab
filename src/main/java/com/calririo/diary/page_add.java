package com.calririo.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DatabaseDiary.WoDiery;
import com.database.ManController;

import import_export.import_bd;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day's entry, opened with the extras dateDay, dateMonth (zero-based) and dateYear, and from
 * the pet with NachKonPerFromAnimal (1 period start, 2 end), which is written at once. Numbers are
 * stored as the newest backup format stores them: temperature times 10000, body measures times
 * 10, user parameters times 100, with the units set in the settings.
 */
public class page_add extends Activity {

	/**
	 * One input per column, in this order: note, nachkonper, tablet, sex, condom, temp, weight,
	 * waist, chest, hip, pressure, heartrate, ovul_test, menstruation, userpar1 to userpar3.
	 */
	static final int[] LABELS = { R.string.note, R.string.add_period, R.string.add_pill, R.string.add_sex,
			R.string.add_condom, R.string.temp, R.string.weight, R.string.waist, R.string.chest, R.string.hip,
			R.string.pressure, R.string.pulse, R.string.add_ovul_test, R.string.add_menstruation,
			R.string.parameter_1, R.string.parameter_2, R.string.parameter_3 };
	EditText[] fields = new EditText[LABELS.length];
	SharedPreferences mSettings;
	int day, month, year;
	/** The day's row; null while the day has none. */
	WoDiery row;
	/** One digit per position of the lists below: '1' chosen, '0' not. */
	String mood = "", symptoms = "";
	ArrayList<String> moods, symps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_add);
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		day = getIntent().getIntExtra("dateDay", 0);
		month = getIntent().getIntExtra("dateMonth", 0);
		year = getIntent().getIntExtra("dateYear", 0);
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day);
		((TextView) findViewById(R.id.tvdate)).setText(DateFormat.getDateInstance().format(cal.getTime()));
		moods = names("mood", 79, "string_input_mood_from_user");
		symps = names("symptom", 57, "string_input_symp_from_user");
		LinearLayout root = (LinearLayout) findViewById(R.id.root_layout);
		for (int i = 0; i < LABELS.length; i++) {
			TextView label = new TextView(this);
			label.setText(getString(LABELS[i]) + unit(i));
			fields[i] = new EditText(this);
			// above Save and Delete
			root.addView(label, root.getChildCount() - 2);
			root.addView(fields[i], root.getChildCount() - 2);
		}
		row = read();
		int mark = getIntent().getIntExtra("NachKonPerFromAnimal", 0);
		if (mark == 1 || mark == 2) {
			if (row != null) {
				ManController.updateItemNachKonper(this, day, month, year, mark);
			} else {
				ManController.addItemNachKonper(this, day, month, year, mark);
			}
			row = read();
		}
		if (row != null) {
			String[] shown = { row.getNote(), num(row.getNachKonPer(), 1), row.getTablet(), num(row.getSex(), 1),
					num(row.getCondom(), 1), num(row.getTemp(), row.getTemp() > 1000 ? 10000 : 10), num(row.getWeight(), 10),
					num(row.getWaist(), 10), num(row.getChest(), 10), num(row.getHip(), 10), row.getPressure(),
					num(row.getHeartrate(), 1), num(row.getOvulTest(), 1), num(row.getMenstruation(), 1),
					num(row.getUserPar1(), 100), num(row.getUserPar2(), 100), num(row.getUserPar3(), 100) };
			for (int i = 0; i < shown.length; i++) {
				fields[i].setText(shown[i]);
			}
			mood = row.getMood();
			symptoms = row.getSymptoms();
		}
		findViewById(R.id.add_delete).setEnabled(row != null);
		chosen(true);
		chosen(false);
	}

	public void save(View v) {
		int tu = mSettings.getInt("degrees_unit", 1), wu = mSettings.getInt("weight_unit", 1), lu = mSettings.getInt("length_unit", 1);
		if (row != null) {
			ManController.updateItem(this, 0, text(0), n(1), symptoms, mood, "" + n(2), n(3), f(5, 10000), f(6, 10), f(7, 10), f(8, 10), f(9, 10), text(10), n(11), true, tu, wu, lu, lu, lu, day, month, year, n(12), n(13), f(14, 100), f(15, 100), f(16, 100), n(4));
		} else {
			ManController.addItem(this, 0, text(0), n(1), symptoms, mood, "" + n(2), n(3), f(5, 10000), f(6, 10), f(7, 10), f(8, 10), f(9, 10), text(10), n(11), true, tu, wu, lu, lu, lu, day, month, year, n(12), n(13), f(14, 100), f(15, 100), f(16, 100), n(4));
		}
		finish();
	}

	public void delete(View v) {
		ManController.delete(this, row.getId());
		finish();
	}

	/** Mood or symptoms: a multi-choice list of the entries switched on in the settings. */
	public void choose(View v) {
		final boolean isMood = v.getId() == R.id.add_mood;
		ArrayList<String> names = isMood ? moods : symps;
		String stored = isMood ? mood : symptoms;
		final char[] digits = new char[names.size()];
		final ArrayList<Integer> on = new ArrayList<Integer>();
		for (int i = 0; i < digits.length; i++) {
			digits[i] = stored != null && i < stored.length() ? stored.charAt(i) : '0';
			if (mSettings.getBoolean((isMood ? "input_mood" : "input_symp") + i, true)) on.add(i);
		}
		String[] items = new String[on.size()];
		boolean[] checked = new boolean[on.size()];
		for (int j = 0; j < items.length; j++) {
			items[j] = names.get(on.get(j));
			checked[j] = digits[on.get(j)] == '1';
		}
		new AlertDialog.Builder(this).setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				digits[on.get(which)] = isChecked ? '1' : '0';
			}
		}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (isMood) mood = new String(digits); else symptoms = new String(digits);
				chosen(isMood);
			}
		}).show();
	}

	/** The mood or symptoms button names what is chosen. */
	void chosen(boolean isMood) {
		String digits = isMood ? mood : symptoms;
		ArrayList<String> names = isMood ? moods : symps;
		String text = getString(isMood ? R.string.mood : R.string.symptoms);
		for (int i = 0; digits != null && i < digits.length() && i < names.size(); i++) {
			if (digits.charAt(i) == '1') text = text + "\n" + names.get(i);
		}
		((Button) findViewById(isMood ? R.id.add_mood : R.id.add_symptoms)).setText(text);
	}

	/** The list input_mood or input_sysms manages: the built-in strings, then the user's own. */
	ArrayList<String> names(String prefix, int count, String userKey) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			list.add(getString(getResources().getIdentifier(prefix + i, "string", getPackageName())));
		}
		for (int i = 1; i < 100 && !mSettings.getString(userKey + i, "").equals(""); i++) {
			list.add(mSettings.getString(userKey + i, ""));
		}
		return list;
	}

	/** The unit from the settings, as the calendar reads it, for temperature, weight and lengths. */
	String unit(int i) {
		if (i == 5) return mSettings.getInt("degrees_unit", 1) == 1 ? ", °F" : ", °C";
		if (i == 6) return ", " + getString(mSettings.getInt("weight_unit", 1) == 1 ? R.string.kilogram_short : R.string.pound_short);
		if (i >= 7 && i <= 9) return ", " + getString(mSettings.getInt("length_unit", 1) == 1 ? R.string.inch_short : R.string.centimetre_short);
		return "";
	}

	WoDiery read() {
		ArrayList<WoDiery> r = ManController.readALLWoDieryForDay(this, day, month, year);
		return r == null ? null : r.get(0);
	}

	/** A stored number in its input's scale; 0 (not recorded) shows empty. */
	static String num(int value, int scale) {
		return value == 0 ? "" : scale == 1 ? "" + value : "" + value / (float) scale;
	}

	String text(int i) {
		return fields[i].getText().toString();
	}

	int n(int i) {
		return import_bd.toInt(text(i));
	}

	int f(int i, int scale) {
		return Math.round(import_bd.toFloat(text(i)) * scale);
	}
}
