/*
 * Checks the settings page (page_pref) and the pages it opens. Each test builds the main screen,
 * clicks its settings button and replays the started Intent through next(), which first asserts
 * the target class. Controls are found by tag with tap() or by their displayed string with
 * click(). The first test writes settings and then builds fresh main screens to see their effect,
 * and editList drives the mood and symptom lists. The last three tests round-trip diary rows
 * through CSV files under /sdcard/WomanDiary, comparing the text that rows() builds from every
 * field before and after.
 */
package com.calririo.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DatabaseDiary;
import com.database.DatabaseOpenHelper;
import com.database.ManController;

import import_export.export_bd;
import import_export.import_bd;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Lets the 500 ms button animations and any pending list layout finish.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names first makes a wrong target fail with both names shown, instead of
		// building the wrong page.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** WomanDiary's button 4 (after its 500 ms animation) opens page_pref. */
	private page_pref openPref() {
		WomanDiary main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		idle();
		main.findViewById(R.id.button4).performClick();
		idle();
		return next(main, page_pref.class);
	}

	private static void tap(Activity a, String groupTag, String tag) {
		// The group tag narrows the search, so an option tag such as "1" can repeat across groups,
		// as it does in first_day_week and digitalPass.
		a.findViewById(R.id.root_layout).findViewWithTag(groupTag).findViewWithTag(tag).performClick();
	}

	/** Clicks the control that shows the text of string id. */
	private static void click(Activity a, int id) {
		// Every touchable TextView whose text equals the string is clicked, buttons included, so
		// no match clicks nothing and two matches click both.
		for (View b : a.findViewById(R.id.root_layout).getTouchables())
			if (b instanceof TextView && ((TextView) b).getText().toString().equals(a.getString(id)))
				b.performClick();
	}

	private static int bg(View v) {
		// Gives the drawable resource the view's background was loaded from, so it can be compared
		// with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void settingsWrittenInPrefChangeTheStartScreen() {
		page_pref pref = openPref();
		View root = pref.findViewById(R.id.root_layout);
		((EditText) root.findViewWithTag("name")).setText("Anna");
		tap(pref, "them", "3");
		tap(pref, "pet", "2");
		tap(pref, "first_day_week", "1");
		// a digital password is four digits: "12" is not kept, and with it the switch is refused
		((EditText) root.findViewWithTag("PasswordText")).setText("12");
		tap(pref, "digitalPass", "1");
		assertEquals(pref.getString(R.string.pass_four_digits), ShadowToast.getTextOfLatestToast());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("digitalPass", 0));
		((EditText) root.findViewWithTag("PasswordText")).setText("1234");
		tap(pref, "digitalPass", "1");
		// After the passOnOff click the alarm manager holds a pending alarm, and the
		// automaticBackap click is expected to leave none.
		root.findViewWithTag("passOnOff").performClick();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(am).getNextScheduledAlarm());
		root.findViewWithTag("automaticBackap").performClick();
		assertNull(shadowOf(am).getNextScheduledAlarm());

		WomanDiary main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		// Theme option 3 gives the blue background, and pet option 2 gives the puppy, shown in
		// either of its two images.
		assertEquals(R.drawable.background_blue1, bg(main.findViewById(R.id.root_layout)));
		int pet = bg(main.findViewById(R.id.ButtonAnimal));
		assertTrue(pet == R.drawable.puppy || pet == R.drawable.puppy1);
		// A new main screen with the four-digit password on first asks for it in a dialog that
		// contains passw_1.
		Dialog pass = ShadowDialog.getLatestDialog();
		assertTrue(pass.isShowing());
		assertNotNull(pass.findViewById(R.id.passw_1));
		// A second main screen greets the stored name after the hi string.
		main = Robolectric.buildActivity(WomanDiary.class).setup().get();
		assertEquals(main.getString(R.string.hi) + " Anna", ((TextView) main.findViewById(R.id.animalTextView)).getText().toString());

		// June 2025 begins on a Sunday: a Monday-first grid starts with six blanks
		page_calendar.ScreenSizeWidthFloat = 720;
		Calendar june = Calendar.getInstance();
		june.set(2025, Calendar.JUNE, 1);
		// The third argument is the first-day-of-week option tapped above, where 1 makes Monday
		// the first column.
		assertEquals("", new CalendarAdapter(context, june, 1).days[0]);
	}

	/** Switches row 0 off, adds an own entry, renames it, and refuses an empty name. */
	private void editList(int open, Class<? extends Activity> cls, int builtIn, String key, int textId, int switchId, int enter) {
		// open is the string shown on the settings entry, builtIn the count of built-in rows, key
		// the preference prefix, textId and switchId the views in a row, and enter the toast shown
		// for an empty name.
		page_pref pref = openPref();
		click(pref, open);
		Activity list = next(pref, cls);
		ListView lv = (ListView) list.findViewById(R.id.list);
		idle();
		// Clicking row 0 toggles it off: the key followed by 0 turns false, and the row's switch
		// image becomes swoff.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key + 0, true));
		assertEquals(R.drawable.swoff, shadowOf(((ImageView) lv.getChildAt(0).findViewById(switchId)).getDrawable()).getCreatedFromResId());

		// The add button opens a dialog; confirming it while empty shows the enter toast and keeps
		// the dialog open.
		click(list, R.string.Button1);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.button1).performClick();
		assertEquals(list.getString(enter), ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.editText1)).setText("Calm");
		d.findViewById(R.id.button1).performClick();
		idle();
		// The own entry is appended after the built-ins, at position builtIn (79 for moods, 57 for
		// symptoms).
		assertEquals(builtIn + 1, lv.getCount());
		// Scrolling there first lays the row out, because a ListView only has child views for
		// visible positions.
		lv.setSelection(builtIn);
		idle();
		assertEquals("Calm", shown(lv, builtIn, textId));

		// A long click on the own entry opens the same dialog, filled with its name; confirming
		// stores the new name under string_ plus the key plus _from_user1.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, builtIn, 0);
		d = ShadowDialog.getLatestDialog();
		assertEquals("Calm", ((EditText) d.findViewById(R.id.editText1)).getText().toString());
		((EditText) d.findViewById(R.id.editText1)).setText("Calmer");
		d.findViewById(R.id.button1).performClick();
		idle();
		assertEquals("Calmer", shown(lv, builtIn, textId));
		assertEquals("Calmer", PreferenceManager.getDefaultSharedPreferences(context)
				.getString("string_" + key + "_from_user1", ""));
	}

	private static String shown(ListView lv, int position, int textId) {
		// Child views are counted from the first visible position, so position 79 with 70 first
		// visible is child 9.
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	@Test
	public void moodList() {
		editList(R.string.input_mood, input_mood.class, 79, "input_mood", R.id.moodTextView, R.id.moodImageView, R.string.enter_mood);
	}

	@Test
	public void symptomList() {
		editList(R.string.input_sysms, input_sysms.class, 57, "input_symp", R.id.symptomsTextView, R.id.symptomsImageView, R.string.enter_symp);
	}

	/** Every field of every diary row. */
	private String rows() {
		// Fields are joined in one fixed order, one line per row, so two results are equal only if
		// every stored value matches; readALLWoDiery returns null on an empty table, so this needs
		// at least one row.
		StringBuilder b = new StringBuilder();
		for (DatabaseDiary.WoDiery r : ManController.readALLWoDiery(context))
			b.append(Arrays.asList(r.getDay(), r.getMonth(), r.getYear(), r.getNote(), r.getNachKonPer(), r.getSymptoms(), r.getMood(),
					r.getTablet(), r.getSex(), r.getTemp(), r.getWeight(), r.getWaist(), r.getChest(), r.getHip(), r.getPressure(),
					r.getHeartrate(), r.getTempUnit(), r.getWeightUnit(), r.getLengthWaistUnit(), r.getLengthChestUnit(),
					r.getLengthHipUnit(), r.getOvulTest(), r.getMenstruation(), r.getUserPar1(), r.getUserPar2(), r.getUserPar3(),
					r.getCondom())).append('\n');
		return b.toString();
	}

	/** Picks file name in page_pref's restore list. */
	private static void pick(String name) {
		// Finds the name's index among the latest alert dialog's items and clicks that item.
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(list).clickOnItem(Arrays.asList(shadowOf(list).getItems()).indexOf(name));
	}

	@Test
	public void backupThenRestoreGivesTheRowsBack() {
		// One row has every field set and the other is blank or zero, so both full and empty
		// values must survive the round trip.
		ManController.addItem(context, 0, "first note", 1, "1,2", "3", "1", 1, 366000, 605, 702, 903, 954, "120/80", 70, false,
				0, 1, 0, 1, 0, 5, Calendar.MARCH, 2024, 1, 2, 1250, 300, 75, 1);
		ManController.addItem(context, 0, "", 0, "", "", "", 0, 0, 0, 0, 0, 0, "", 0, false, 1, 0, 1, 0, 1, 31, Calendar.DECEMBER, 2024,
				0, 0, 0, 0, 0, 0);
		String before = rows();
		page_pref pref = openPref();
		click(pref, R.string.backup_to);
		// The backup file is named after today's date as year-month-day.csv.
		String name = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".csv";
		// Emptying the table through the database helper leaves the restore as the only source of
		// the rows.
		new DatabaseOpenHelper(context).getWritableDatabase().delete("WoDiery", null, null);
		assertNull(ManController.readALLWoDiery(context));
		click(pref, R.string.restore_from);
		pick(name);
		// The file is removed once read; the rows must then match field for field, and the toast
		// must count two imported lines.
		new File("/sdcard/WomanDiary/" + name).delete();
		assertEquals(before, rows());
		assertEquals(pref.getString(R.string.lines_imported) + 2, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restoringAMissingFileChangesNothing() throws Exception {
		ManController.addItem(context, 0, "kept", 1, "", "", "", 0, 0, 0, 0, 0, 0, "", 0, false, 0, 0, 0, 0, 0, 5, Calendar.MARCH, 2024,
				0, 0, 0, 0, 0, 0);
		String before = rows();
		// The empty file exists while the restore list is built, so its name is offered, and it is
		// deleted before it is picked.
		File file = new File("/sdcard/WomanDiary/missing-test.csv");
		file.getParentFile().mkdirs();
		new FileWriter(file).close();
		page_pref pref = openPref();
		click(pref, R.string.restore_from);
		file.delete();
		pick("missing-test.csv");
		// Picking a file that no longer exists leaves the rows as they were and shows no toast.
		assertEquals(before, rows());
		assertNull(ShadowToast.getLatestToast());
	}

	/** Restores file, holding text, through import_bd as page_pref calls it. */
	private void restore(File file, String text) throws Exception {
		// Writes the text as the file's whole content, then imports it the same way page_pref
		// does.
		Files.write(file.toPath(), text.getBytes());
		import_bd.import_bd_from_file(context, file);
	}

	@Test
	public void restoreUpdatesTheDaysItHasAndSkipsWhatItCannotRead() throws Exception {
		File file = new File("/sdcard/WomanDiary/restore-test.csv");
		file.getParentFile().mkdirs();
		// formats 2 and 3 store the month less one, and find the day again under it
		String v2 = "dbver:2\r\n2024-03-05;1;;;;0;36.6;60.5;0;0;0;;0;1;1;1;1;1;two;\r\n";
		// Importing a date that already has a row replaces that row: after two v2 imports and one
		// v3 import only one row for 2024-03-05 remains, holding the v3 note, with 1.5 stored as
		// 150.
		restore(file, v2);
		restore(file, v2);
		restore(file, "dbver:3\r\n2024-03-05;1;;;;0;36.6;60.5;0;0;0;;0;1;1;1;1;1;0;0;1.5;0;0;0;three;\r\n");
		assertEquals("[5, 2, 2024, three, 150]", Arrays.asList(r(0).getDay(), r(0).getMonth(), r(0).getYear(), r(0).getNote(), r(0).getUserPar1()).toString());
		// a date after blanks is read; a date that is no number, or a version that is none, is passed over
		restore(file, "dbver:3\r\n  2024-03-06;1;;;;0;0;0;0;0;0;;0;1;1;1;1;1;0;0;0;0;0;0;;\r\nabcd-ef-gh;1;;;;0;0;0;0;0;0;;0;1;1;1;1;1;0;0;0;0;0;0;;\r\n");
		// Only the line led by blanks is imported, so the toast reports one line.
		assertEquals(context.getString(R.string.lines_imported) + 1, ShadowToast.getTextOfLatestToast());
		assertEquals(6, r(1).getDay());
		// A version that is no number imports nothing, so two rows remain.
		restore(file, "dbver:x\r\n2024-03-07;1;;;;0;0;0;0;0;0;;0;1;1;1;1;1;0;0;0;0;0;0;;\r\n");
		assertEquals(2, ManController.readALLWoDiery(context).size());

		// a separator or line break typed in a note or the pressure keeps the row whole in a backup
		ManController.updateItem(context, 0, "x;y\rz", 1, "", "", "", 0, 0, 0, 0, 0, 0, "120;80", 0, false, 0, 0, 0, 0, 0, 5, Calendar.MARCH,
				2024, 0, 0, 0, 0, 0, 0);
		// Export kind 1 writes avto.csv, which is read back after the table is emptied: "x;y\rz"
		// returns as "x,y z", with the separator turned into a comma and the carriage return into
		// a space.
		export_bd.export_bd_to_file(1, context);
		new DatabaseOpenHelper(context).getWritableDatabase().delete("WoDiery", null, null);
		import_bd.import_bd_from_file(context, new File("/sdcard/WomanDiary/avto.csv"));
		assertEquals("x,y z", r(0).getNote());
		assertEquals("120,80", r(0).getPressure());
		file.delete();
	}

	/**
	 * Rows come back in the order readALLWoDiery gives them, which puts day 5 before day 6 here.
	 */
	private DatabaseDiary.WoDiery r(int i) {
		return ManController.readALLWoDiery(context).get(i);
	}
}
