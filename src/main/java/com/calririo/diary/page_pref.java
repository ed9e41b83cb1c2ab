/*
 * Settings screen whose controls save their preference on every change. onCreate walks the
 * inflated layout through bind, which goes down nested groups recursively. bind restores each
 * control from its tag key and attaches a listener that commits at once. Two keys do more:
 * automaticBackap arms or cancels the weekly backup alarm, and the digitalPass and PasswordText
 * pair is held by pass_ok to a four-digit password. A language spinner stores its position
 * directly, backup calls export_bd, and restore offers the .csv files of the backup folder for
 * import_bd.
 */
package com.calririo.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import import_export.export_bd;
import import_export.import_bd;

/**
 * Settings, written at once on every change. In the layout each CheckBox, EditText and
 * RadioGroup carries its preference key as its tag and each RadioButton its int value; what the
 * layout checks is the key's default.
 */
public class page_pref extends Activity {

	private SharedPreferences mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_pref);
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// bind needs the inflated views, so it must follow setContentView.
		bind((ViewGroup) findViewById(R.id.root_layout));

		// selected_lang 0 is the system language (lang1), 1 to 39 as WomanDiary.set_language maps them
		ArrayList<String> langs = new ArrayList<String>();
		// The stored value is the spinner position itself, so the list order from lang1 to lang40
		// must match what the language setting expects.
		for (int i = 1; i <= 40; i++)
			langs.add(getString(getResources().getIdentifier("lang" + i, "string", getPackageName())));
		Spinner lang = (Spinner) findViewById(R.id.spinnerLang);
		lang.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, langs));
		// The saved language is selected before the listener is attached, so restoring it does not
		// write anything new.
		lang.setSelection(mSettings.getInt("selected_lang", 0));
		lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mSettings.edit().putInt("selected_lang", position).commit();
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** Joins every tagged control below g to its preference. */
	void bind(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			// Plain groups may have no tag; their null key is never used, because they only
			// recurse.
			final String key = (String) v.getTag();
			if (v instanceof CheckBox) {
				CheckBox c = (CheckBox) v;
				// The checked state from the layout serves as the default while the key is unset.
				c.setChecked(mSettings.getBoolean(key, c.isChecked()));
				c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton b, boolean on) {
						mSettings.edit().putBoolean(key, on).commit();
						if (key.equals("automaticBackap")) {
							if (on)
								new AlMenBroadcastReceiver().SetAlarmMidNightWeeklyBackup(page_pref.this);
							else
								new AlMenBroadcastReceiver().CancelAlarmMidNightWeeklyBackup(page_pref.this);
						}
					}
				});
			} else if (v instanceof RadioGroup) {
				RadioGroup r = (RadioGroup) v;
				// def ends up as the last checked button, so every tagged group needs one button
				// checked in the layout, or the next call meets a null def.
				View def = null;
				for (int j = 0; j < r.getChildCount(); j++)
					if (((RadioButton) r.getChildAt(j)).isChecked())
						def = r.getChildAt(j);
				// the group learns of the layout's checked button (it had no id when added), then the stored one
				r.check(def.getId());
				// The stored int is turned back into a tag string to find its button; for example,
				// a stored 2 checks the child tagged "2". This happens before the listener is
				// attached, so restoring neither saves nor validates anything.
				r.check(r.findViewWithTag("" + mSettings.getInt(key, Integer.parseInt((String) def.getTag()))).getId());
				r.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int id) {
						int value = Integer.parseInt((String) group.findViewById(id).getTag());
						// Turning on a digital password while the saved text is not four digits is
						// refused. Checking the "0" button fires this listener again with value 0,
						// which pass_ok accepts, so 0 is stored.
						if (key.equals("digitalPass") && !pass_ok(mSettings.getString("PasswordText", ""), value)) {
							Toast.makeText(page_pref.this, R.string.pass_four_digits, Toast.LENGTH_LONG).show();
							((RadioButton) group.findViewWithTag("0")).setChecked(true);
						} else {
							mSettings.edit().putInt(key, value).commit();
						}
					}
				});
			} else if (v instanceof EditText) {
				final EditText e = (EditText) v;
				// The text is set before the watcher is added, so loading does not write it back.
				e.setText(mSettings.getString(key, ""));
				e.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(Editable s) {
						// An invalid password leaves the last valid one stored and only shows the
						// error; with digitalPass 1, typing "123" is rejected and "1234" is saved.
						if (key.equals("PasswordText") && !pass_ok("" + s, mSettings.getInt("digitalPass", 0)))
							e.setError(getString(R.string.pass_four_digits));
						else
							mSettings.edit().putString(key, "" + s).commit();
					}
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				});
			} else if (v instanceof ViewGroup) {
				bind((ViewGroup) v);
			}
		}
	}

	/** The start screen's four wheels can give only four digits, so a digital password is four digits. */
	static boolean pass_ok(String password, int digitalPass) {
		// digitalPass 0 accepts any text, including empty; otherwise "12a4" and "12345" both fail.
		return digitalPass == 0 || password.matches("[0-9]{4}");
	}

	public void open_mood(View v) {
		startActivity(new Intent(this, input_mood.class));
	}

	public void open_sysms(View v) {
		startActivity(new Intent(this, input_sysms.class));
	}

	public void backup(View v) {
		export_bd.export_bd_to_file(0, this);
	}

	/** Lists the backups in /sdcard/WomanDiary; the one picked is imported. */
	public void restore(View v) {
		// File.list returns null when the folder is missing or unreadable, which the next line
		// turns into an empty list.
		String[] found = new File("/sdcard/WomanDiary").list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".csv");
			}
		});
		final String[] files = found == null ? new String[0] : found;
		new AlertDialog.Builder(this).setTitle(R.string.select_import_file).setItems(files, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the position in files, so the chosen name is joined back onto the same
				// folder.
				import_bd.import_bd_from_file(page_pref.this, new File("/sdcard/WomanDiary/" + files[which]));
			}
		}).show();
	}
}
