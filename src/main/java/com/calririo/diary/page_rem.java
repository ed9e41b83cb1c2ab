/*
 * Reminder screen built from parallel arrays indexed by alarm number 0 to 7. For each alarm,
 * onCreate restores the switch, the time button and the option boxes from preferences, then
 * attaches listeners that commit every change. The switch and time listeners call setAlarm, whose
 * case for each number picks that alarm's pair of receiver methods. Only the first three alarms
 * also get a days picker; the three custom reminders get name fields. Every array and every
 * setAlarm case must keep the same order, since one index ties them together.
 */
package com.calririo.diary;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * Reminders: a switch, a time and options for each alarm of AlMenBroadcastReceiver, saved under
 * the keys it reads. A switch arms or cancels its alarm at once; a new time re-arms it.
 */
public class page_rem extends Activity {
	// cycle, pregnancy, ovulation, weighing, pill, reminders 1-3
	static final String[] SW = {"swonoffcicle","swonoffpregnant","swonoffovulation","swonoffreminder","swonoffTablreminder","swonoffRem1reminder","swonoffRem2reminder","swonoffRem3reminder"};
	/**
	 * Same order as SW: index n names the same alarm in every array and in setAlarm.
	 */
	static final int[] SW_ID = {R.id.buttonswonoffcicle,R.id.buttonswonoffpregnant,R.id.buttonswonoffovulation,R.id.buttonswonoffreminder,R.id.buttonswonoffTablreminder,R.id.buttonswonoffRem1reminder,R.id.buttonswonoffRem2reminder,R.id.buttonswonoffRem3reminder};
	static final String[] HOUR = {"cicleTimeHour","pregnantTimeHour","ovulationTimeHour","timeHour","timeHourTabl","timeHourRem1","timeHourRem2","timeHourRem3"};
	static final String[] MINUTE = {"cicleTimeMinute","pregnantTimeMinute","ovulationTimeMinute","timeMinute","timeMinuteTabl","timeMinuteRem1","timeMinuteRem2","timeMinuteRem3"};
	// the defaults of the Set… methods
	static final int[] HOUR_DEF = {9,9,9,10,11,11,12,12};
	/**
	 * For example, index 5 (reminder 1) defaults to 11:30.
	 */
	static final int[] MINUTE_DEF = {0,0,0,0,0,30,0,30};
	static final int[] TIME_ID = {R.id.buttoncicleTime,R.id.buttonpregnantTime,R.id.buttonovulationTime,R.id.buttonreminder,R.id.buttonreminderTabl,R.id.buttonreminderRem1,R.id.buttonreminderRem2,R.id.buttonreminderRem3};
	// option check boxes carry their key as tag: prefix + Vibro, Notification, Sound, ScreenOn, StartApp
	static final String[] PREF = {"ciclePref","pregnantPref","ovulationPref","reminderPref","reminderTablPref","reminderRem1Pref","reminderRem2Pref","reminderRem3Pref"};
	/**
	 * Each box's tag is a PREF entry plus one of these, such as ciclePref plus Vibro.
	 */
	static final String[] OPT = {"Vibro","Notification","Sound","ScreenOn","StartApp"};
	/**
	 * Days pickers exist only for alarms 0 to 2; they range from 0 to 30 and default to 2.
	 */
	static final String[] DAYS = {"daiscicle","daispregnant","daisovulation"};
	static final int[] DAYS_ID = {R.id.buttoncicle,R.id.buttonpregnant,R.id.buttonovulation};
	static final int[] NAME_ID = {R.id.NameRem1,R.id.NameRem2,R.id.NameRem3};
	static final int[] NAME_DEF = {R.string.reminder_1_text,R.string.reminder_2_text,R.string.reminder_3_text};

	SharedPreferences mSettings;
	/**
	 * One receiver instance, used only to call its arm and cancel methods.
	 */
	AlMenBroadcastReceiver alarm = new AlMenBroadcastReceiver();

	/**
	 * One shared listener for every option box, since each box's own tag names its key.
	 */
	CompoundButton.OnCheckedChangeListener option = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton b, boolean on) {
			mSettings.edit().putBoolean((String) b.getTag(), on).commit();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_rem);
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// The decor view lets findViewWithTag search the whole window.
		View root = getWindow().getDecorView();
		for (int i = 0; i < SW.length; i++) {
			final int n = i;
			final CheckBox sw = (CheckBox) findViewById(SW_ID[i]);
			// The switch is restored before its listener is attached, so opening the screen arms
			// or cancels nothing.
			sw.setChecked(mSettings.getBoolean(SW[i], false));
			sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean on) {
					mSettings.edit().putBoolean(SW[n], on).commit();
					setAlarm(n, on);
				}
			});
			final Button time = (Button) findViewById(TIME_ID[i]);
			showTime(n, time);
			time.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new TimePickerDialog(page_rem.this, new TimePickerDialog.OnTimeSetListener() {
						public void onTimeSet(TimePicker view, int hour, int minute) {
							// The new time is saved and shown first; the alarm is re-armed only
							// while its switch is on, so with the switch off a new time is just
							// stored.
							mSettings.edit().putInt(HOUR[n], hour).putInt(MINUTE[n], minute).commit();
							showTime(n, time);
							if (sw.isChecked())
								setAlarm(n, true);
						}
					}, mSettings.getInt(HOUR[n], HOUR_DEF[n]), mSettings.getInt(MINUTE[n], MINUTE_DEF[n]), true).show();
				}
			});
			for (String o : OPT) {
				CheckBox cb = (CheckBox) root.findViewWithTag(PREF[i] + o);
				// cycle, pregnancy and ovulation have no StartApp
				if (cb == null)
					continue;
				// Options count as on while their key is unset.
				cb.setChecked(mSettings.getBoolean(PREF[i] + o, true));
				cb.setOnCheckedChangeListener(option);
			}
		}
		for (int i = 0; i < DAYS.length; i++) {
			final int n = i;
			NumberPicker days = (NumberPicker) findViewById(DAYS_ID[i]);
			days.setMinValue(0);
			days.setMaxValue(30);
			days.setValue(mSettings.getInt(DAYS[i], 2));
			days.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				public void onValueChange(NumberPicker p, int oldVal, int newVal) {
					mSettings.edit().putInt(DAYS[n], newVal).commit();
				}
			});
		}
		for (int i = 0; i < NAME_ID.length; i++) {
			final String key = "StrNameRem" + (i + 1);
			EditText name = (EditText) findViewById(NAME_ID[i]);
			name.setText(mSettings.getString(key, getString(NAME_DEF[i])));
			name.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					mSettings.edit().putString(key, s.toString()).commit();
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
		}
	}

	void showTime(int n, Button time) {
		// For example, 9 and 0 show as "09:00".
		time.setText(String.format("%02d:%02d", mSettings.getInt(HOUR[n], HOUR_DEF[n]), mSettings.getInt(MINUTE[n], MINUTE_DEF[n])));
	}

	void setAlarm(int n, boolean on) {
		// A number outside 0 to 7 matches no case and does nothing.
		switch (n) {
		case 0: if (on) alarm.SetAlarmCicle(this); else alarm.CancelAlarmCicle(this); break;
		case 1: if (on) alarm.SetAlarmPregnant(this); else alarm.CancelAlarmPregnant(this); break;
		case 2: if (on) alarm.SetAlarmOvulation(this); else alarm.CancelAlarmOvulation(this); break;
		case 3: if (on) alarm.SetAlarmRem(this); else alarm.CancelAlarmRem(this); break;
		case 4: if (on) alarm.SetAlarmRemTabl(this); else alarm.CancelAlarmRemTabl(this); break;
		case 5: if (on) alarm.SetAlarmRemRem1(this); else alarm.CancelAlarmRemRem1(this); break;
		case 6: if (on) alarm.SetAlarmRemRem2(this); else alarm.CancelAlarmRemRem2(this); break;
		case 7: if (on) alarm.SetAlarmRemRem3(this); else alarm.CancelAlarmRemRem3(this); break;
		}
	}
}
