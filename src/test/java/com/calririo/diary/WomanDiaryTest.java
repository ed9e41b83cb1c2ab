/*
 * Robolectric tests of the WomanDiary start screen. Each test writes preferences and diary rows
 * first, then starts the activity through its lifecycle up to resume. It then checks the resulting
 * texts, drawables, dialogs, started intents, alarms and database rows. idle advances the main
 * looper's clock so delayed animations and posted callbacks run. mark turns day offsets into diary
 * rows, and resId turns a view into the drawable resource its background came from.
 */
package com.calririo.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DatabaseDiary;
import com.database.DatabaseOpenHelper;
import com.database.ManController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wheel_lib.WheelView;

/** The start screen as the program starts it, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class WomanDiaryTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The default locale is global to the JVM, and themePetAndAnimations shows the activity
		// switching it to French. It is therefore reset to US before each test, since expected
		// strings such as " 16 days" are English.
		Locale.setDefault(Locale.US);
	}

	private WomanDiary start() {
		// setup drives create, start and resume and makes the activity visible.
		return Robolectric.buildActivity(WomanDiary.class).setup().get();
	}

	private void idle(int millis) {
		// idleFor moves the main looper's clock forward and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A period mark on the day daysAgo before today. */
	private void mark(int daysAgo, int nachKonPer) {
		Calendar c = Calendar.getInstance();
		// A negative daysAgo puts the mark in the future, as migrations uses it.
		c.add(Calendar.DAY_OF_YEAR, -daysAgo);
		// 1 is used for a period start and 3 for the marks that follow it in migrations.
		ManController.addItemNachKonper(app, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR), nachKonPer);
	}

	private String text(WomanDiary a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private int resId(View v) {
		// getCreatedFromResId names the drawable resource the background was loaded from, so it
		// can be compared with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Launch counter, first-launch units, intro text, the weekly backup alarm. */
	@Test
	public void freshInstallShowsIntroAndSetsDefaults() {
		// Empty preferences and no diary rows make this the first launch.
		WomanDiary a = start();
		assertEquals(app.getString(R.string.first_text), text(a, R.id.animalTextView));
		assertEquals(1, prefs.getInt("CountsOfStart", 0));
		assertEquals(0, prefs.getInt("first_day_week", -1));
		assertEquals(1, prefs.getInt("length_unit", -1));
		assertEquals(1, prefs.getInt("users_defolt_degrees_unit", -1));
		// Exactly one scheduled alarm, the weekly backup, since no reminder is switched on.
		assertEquals(1, shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
		// With no rows there is no forecast text.
		assertEquals("", text(a, R.id.textViewCicle1));
		a.finish();
		// The second launch shows assistant_text instead of the intro.
		a = start();
		assertEquals(app.getString(R.string.assistant_text), text(a, R.id.animalTextView));
	}

	/** Two period starts 28 days apart forecast the next one, the cycle day and the fertile days. */
	@Test
	public void forecastFromDiaryShowsOnStartScreen() {
		// A launch count of 2 skips the first-launch intro; the name feeds the greeting checked
		// below.
		prefs.edit().putInt("CountsOfStart", 2).putString("name", "Anna").putBoolean("swonoff", false).commit();
		mark(40, 1);
		// Starts 40 and 12 days back are 28 apart, so the next comes 28 − 12 = 16 days from now,
		// and today is cycle day 12 + 1 = 13.
		mark(12, 1);
		WomanDiary a = start();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_YEAR, 16);
		// MONTH is zero-based, hence the + 1 in the dd.MM date.
		String date = String.format(Locale.US, "%02d.%02d", next.get(Calendar.DAY_OF_MONTH), next.get(Calendar.MONTH) + 1);
		assertEquals(app.getString(R.string.nach_cicle), text(a, R.id.textViewCicle));
		assertEquals(" 16 days (" + date + ")", text(a, R.id.textViewCicle1));
		// The pregnancy-chance line is expected on cycle day 13.
		assertEquals("Hi Anna\nToday is 13 day of your cycle\n" + app.getString(R.string.chance_of_getting_pregnant),
				text(a, R.id.animalTextView));
		// On that day the cycle block is given a bitmap background.
		assertTrue(a.findViewById(R.id.LinearLayoutCycleBlock).getBackground() instanceof BitmapDrawable);
		// The greeting shows once a day; then the app name.
		a.finish();
		// Started again on the same day, the greeting is not repeated.
		a = start();
		assertEquals(app.getString(R.string.app_name), text(a, R.id.animalTextView));
	}

	/** A forecast period that has not come: the delay, and the pet opens page_add to mark a start. */
	@Test
	public void delayLetsThePetMarkAPeriodStart() {
		prefs.edit().putInt("CountsOfStart", 2).putBoolean("swonoff", false).commit();
		mark(58, 1);
		// Starts 58 and 30 days back put the forecast start 2 days ago, so the delay count is 30 −
		// 28 + 1 = 3 days.
		mark(30, 1);
		WomanDiary a = start();
		assertEquals(app.getString(R.string.cicle_start_today), text(a, R.id.animalTextView));
		assertEquals(app.getString(R.string.zaderjka_cicle), text(a, R.id.textViewCicle));
		assertEquals(" 3 days", text(a, R.id.textViewCicle1));
		// Clicking the pet starts page_add with NachKonPerFromAnimal 1 and today's date.
		a.findViewById(R.id.ButtonAnimal).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(page_add.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("NachKonPerFromAnimal", 0));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), intent.getIntExtra("dateDay", 0));
	}

	/** Theme, language, pet frames, the buttons' slide-in and the icons' highlight loop. */
	@Test
	public void themePetAndAnimations() {
		// Theme 2 gives the blue drawables, pet 2 the puppy, and language 13 French, as the
		// assertions below check.
		prefs.edit().putInt("them", 2).putInt("pet", 2).putInt("selected_lang", 13).commit();
		WomanDiary a = start();
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals(R.drawable.background_blue, resId(a.findViewById(R.id.root_layout)));
		assertEquals(R.drawable.start_butt_bg_blue, resId(a.findViewById(R.id.button3)));
		assertEquals(R.drawable.puppy, resId(a.findViewById(R.id.ButtonAnimal)));
		// The buttons start hidden and slide in; 600 ms later the last one, button7, is visible.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.button1).getVisibility());
		idle(600);
		assertEquals(View.VISIBLE, a.findViewById(R.id.button7).getVisibility());
		int[] icons = {R.id.ImageViewIcon1, R.id.ImageViewIcon2, R.id.ImageViewIcon3, R.id.ImageViewIcon4,
				R.id.ImageViewIcon5, R.id.ImageViewIcon6, R.id.ImageViewIcon7};
		int[] highlighted = {R.drawable.add1, R.drawable.calendar1, R.drawable.chart1, R.drawable.settings1,
				R.drawable.bell1, R.drawable.exit1, R.drawable.calculator1};
		// The highlight loop lights one icon at a time.
		int lit = 0;
		// Polls in 5 ms steps, up to 100 ms, until some icon shows its highlighted drawable; at
		// that moment exactly one may be lit.
		for (int t = 0; t < 100 && lit == 0; t += 5) {
			idle(5);
			for (int icon : icons) {
				for (int h : highlighted) {
					if (resId(a.findViewById(icon)) == h) lit++;
				}
			}
		}
		assertEquals(1, lit);
		// 1400 ms later the pet has moved on to its next frame, puppy1.
		idle(1400);
		assertEquals(R.drawable.puppy1, resId(a.findViewById(R.id.ButtonAnimal)));
	}

	/** Coming back to the start screen leaves one banner, not one for each return. */
	@Test
	public void eachResumeShowsOneBanner() {
		ActivityController<WomanDiary> c = Robolectric.buildActivity(WomanDiary.class).setup();
		// After two more pause and resume rounds, ad_layout must still hold a single banner child.
		c.pause().resume().pause().resume();
		assertEquals(1, ((LinearLayout) c.get().findViewById(R.id.ad_layout)).getChildCount());
	}

	/** Buttons 1 to 7, the back key and the options menu. */
	@Test
	public void buttonsBackKeyAndMenu() {
		WomanDiary a = start();
		idle(600);
		// button1 opens nothing at once; page_add starts after 600 ms and carries the current
		// zero-based month.
		a.findViewById(R.id.button1).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		idle(600);
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(page_add.class.getName(), add.getComponent().getClassName());
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), add.getIntExtra("dateMonth", -1));
		// The buttons are hidden after the click; the performClick calls below still fire, since
		// performClick does not check visibility.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.button2).getVisibility());

		// With swonoff false, each of these clicks must start its page at once, unlike button1
		// above.
		prefs.edit().putBoolean("swonoff", false).commit();
		Class<?>[] pages = {page_calendar.class, page_graph.class, page_pref.class, page_rem.class};
		int[] buttons = {R.id.button2, R.id.button3, R.id.button4, R.id.button5};
		for (int i = 0; i < pages.length; i++) {
			a.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// The calculator goes through the ad listener: no ad loads, so it opens at once.
		a.findViewById(R.id.button7).performClick();
		// InterstitialAd posts its failure to the main looper; idle(10) runs it, and the page's
		// failure handler opens the calculator.
		idle(10);
		assertEquals(page_calculations.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The menu item only preloads an ad.
		RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.calculations)));
		idle(10);
		assertNull(shadowOf(a).getNextStartedActivity());
		// button6 finishes the activity.
		a.findViewById(R.id.button6).performClick();
		assertTrue(a.isFinishing());

		// With swonoff true, the back key is consumed and the finish waits 600 ms.
		prefs.edit().putBoolean("swonoff", true).commit();
		WomanDiary b = start();
		assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(b.isFinishing());
		idle(600);
		assertTrue(b.isFinishing());
	}

	/** Text password: a wrong entry toasts and the dialog stays; the right one closes it. */
	@Test
	public void textPasswordOnStart() {
		// The password dialog shows at start when passOnOff is true; its button1 submits the
		// entry.
		prefs.edit().putBoolean("passOnOff", true).putString("PasswordText", "rose").commit();
		start();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.Password1)).setText("lily");
		d.findViewById(R.id.button1).performClick();
		assertEquals(app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.Password1)).setText("rose");
		d.findViewById(R.id.button1).performClick();
		assertFalse(d.isShowing());
	}

	/** Four digit wheels make the password. */
	@Test
	public void digitalPasswordOnStart() {
		// The third wheel stays at 0, which 1207 needs. With only the first two set, the entry is
		// refused; setting the fourth to 7 completes it.
		prefs.edit().putBoolean("passOnOff", true).putInt("digitalPass", 1).putString("PasswordText", "1207").commit();
		start();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.passw_1)).setCurrentItem(1);
		((WheelView) d.findViewById(R.id.passw_2)).setCurrentItem(2);
		d.findViewById(R.id.button1).performClick();
		assertTrue(d.isShowing());
		((WheelView) d.findViewById(R.id.passw_4)).setCurrentItem(7);
		d.findViewById(R.id.button1).performClick();
		assertFalse(d.isShowing());
	}

	/** The review prompt comes at the listed launch counts only, and "never" stops it. */
	@Test
	public void reviewPromptAtListedLaunches() {
		// Each start adds one to CountsOfStart (the first-launch test goes from 0 to 1). These
		// starts therefore run as launches 29 and 30: no prompt at 29, a prompt at 30.
		prefs.edit().putInt("CountsOfStart", 28).commit();
		start();
		assertNull(ShadowDialog.getLatestDialog());
		start();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// button3 is the "never" choice and sets review_no_senks to 1.
		d.findViewById(R.id.button3).performClick();
		assertEquals(1, prefs.getInt("review_no_senks", 0));
		prefs.edit().putInt("CountsOfStart", 39).commit();
		// reset clears the recorded dialog, so a null latest dialog below means the launch at 40
		// showed none.
		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Switched-on reminders are armed again at every start. */
	@Test
	public void switchedOnAlarmsAreRearmed() {
		// Backup is switched off, so only the two reminder alarms are counted.
		prefs.edit().putBoolean("automaticBackap", false).putBoolean("swonoffcicle", true).putBoolean("swonoffRem2reminder", true).commit();
		start();
		assertEquals(2, shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
	}

	/** Old rows dated in millis get day, month and year; a run of ten "3" marks ends with a 2. */
	@Test
	public void migrations() {
		// The helper opens the database directly to insert a row with only a millisecond date and
		// no day, month or year.
		SQLiteDatabase db = new DatabaseOpenHelper(app).getWritableDatabase();
		Calendar old = Calendar.getInstance();
		// At 23:30 the expected day is still 9, taken in local time.
		old.set(2013, Calendar.MARCH, 9, 23, 30);
		ContentValues v = new ContentValues();
		v.put("date", old.getTimeInMillis());
		v.put("nachkonper", 0);
		v.put("note", "old row");
		db.insert("WoDiery", null, v);
		db.close();
		// One start 40 days ahead, then thirteen 3 marks on days 41 to 53 ahead; after them, a
		// start 80 days ahead.
		for (int i = 0; i <= 13; i++) mark(-40 - i, i == 0 ? 1 : 3);
		mark(-80, 1);
		start();
		// Both conversion flags are 1 once the migrations have run.
		assertEquals(1, prefs.getInt("ConvertBase", 0));
		assertEquals(1, prefs.getInt("ConvertBase1", 0));
		ArrayList<DatabaseDiary.WoDiery> rows = ManController.readALLWoDiery(app);
		DatabaseDiary.WoDiery first = rows.get(0);
		assertEquals("old row", first.getNote());
		// The millisecond date is cleared to 0 once day, month and year are filled.
		assertEquals(0, first.getDate());
		assertEquals(9, first.getDay());
		assertEquals(Calendar.MARCH, first.getMonth());
		assertEquals(2013, first.getYear());
		// start, ten 3s of which the tenth became 2; the later 3s, in the future, are gone.
		assertEquals(1 + 1 + 10 + 1, rows.size());
		// Index 0 is the old row, 1 the start, 2 to 10 nine 3 marks, 11 the tenth turned to 2, and
		// 12 the later start.
		assertEquals(3, rows.get(10).getNachKonPer());
		assertEquals(2, rows.get(11).getNachKonPer());
		assertEquals(1, rows.get(12).getNachKonPer());
	}
}
