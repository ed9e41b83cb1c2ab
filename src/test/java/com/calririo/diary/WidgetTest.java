/*
 * Robolectric tests of the three home-screen widget providers. Each test seeds the diary through
 * ManController, places widgets with the shadow AppWidgetManager, and reads the TextViews of the
 * views the providers rendered. Diary rows added before placing show at once. Rows added after
 * placing show only after the update the start screen sends.
 */
package com.calririo.diary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.database.ManController;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** Two period starts 28 days apart, the later one daysAgo days before today. */
	void starts(int daysAgo) {
		// For daysAgo 2 this adds starts 30 and 2 days back, the earlier one first; add on
		// DAY_OF_YEAR carries into earlier months and years.
		for (int back : new int[] { daysAgo + 28, daysAgo }) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, -back);
			// MONTH goes in zero-based as Calendar gives it; 1 is the value the start-screen tests
			// use for a period start.
			ManController.addItemNachKonper(app, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR), 1);
		}
	}

	int[] place() {
		// ids[k] belongs to the k-th provider, which the broadcast check in
		// leavingStartScreenUpdatesPlacedWidgets relies on.
		return new int[] { widgets.createWidget(MyWidget1.class, R.layout.widget1),
				widgets.createWidget(MyWidget2.class, R.layout.widget2),
				widgets.createWidget(MyWidget3.class, R.layout.widget3) };
	}

	String text(int widgetId, int viewId) {
		// getViewFor gives the view built from the provider's latest layout, so this reads what
		// the widget shows now.
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	/** Next start 26 days ahead, e.g. " 26day (05.03)", and cycle day 3. */
	void assertForecast(int w1, int w2, int w3) {
		// With starts(2) the next start is 28 − 2 = 26 days ahead, and today is cycle day 2 + 1 =
		// 3.
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_YEAR, 26);
		String start = days_forecast.days_to_string(app, 26)
				+ String.format(" (%02d.%02d)", next.get(Calendar.DAY_OF_MONTH), next.get(Calendar.MONTH) + 1);
		String day = days_forecast.days_to_string(app, 3);
		for (int w : new int[] { w1, w2, w3 })
			assertEquals(app.getString(R.string.nach_cicle), text(w, w == w3 ? R.id.textView3 : R.id.textView1));
		assertEquals(start, text(w1, R.id.textView2));
		assertEquals(start, text(w2, R.id.textView2));
		assertEquals(day, text(w2, R.id.textView3));
		assertEquals(start, text(w3, R.id.textView4));
		assertEquals(day, text(w3, R.id.textView2));
	}

	@Test
	public void placedWidgetsShowForecastAndOpenApp() {
		starts(2);
		int[] ids = place();
		assertForecast(ids[0], ids[1], ids[2]);
		for (int w : ids) {
			// getNextStartedActivity takes one intent off the queue, so each pass checks only its
			// own widget's click.
			widgets.getViewFor(w).findViewById(R.id.widget_root1).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(WomanDiary.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void secondWidgetShowsDelay() {
		starts(32); // the next start was due 4 days ago: today is the 5th day of delay
		int w = widgets.createWidget(MyWidget2.class, R.layout.widget2);
		assertEquals(app.getString(R.string.zaderjka_cicle), text(w, R.id.textView1));
		// The delay label takes textView1 and the day count textView2.
		assertEquals(days_forecast.days_to_string(app, 5), text(w, R.id.textView2));
	}

	@Test
	public void updateSendsNothingWithoutWidgets() {
		// With no widget placed, no provider's update may send a broadcast.
		MyWidget1.update(app);
		MyWidget2.update(app);
		MyWidget3.update(app);
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void leavingStartScreenUpdatesPlacedWidgets() {
		int[] ids = place();
		// Placed before any diary row, the second widget shows no forecast.
		assertEquals("", text(ids[1], R.id.textView2));
		starts(2);
		// setup then destroy runs the whole start-screen lifecycle; the updates are expected on
		// leaving it.
		Robolectric.buildActivity(WomanDiary.class).setup().destroy();
		// Runs tasks posted to the main looper, so broadcasts sent from them are recorded.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Class<?>[] providers = { MyWidget1.class, MyWidget2.class, MyWidget3.class };
		for (int k = 0; k < 3; k++) {
			// The broadcasts come in provider order 1, 2, 3, each naming only that provider's
			// placed id.
			assertEquals(providers[k].getName(), sent.get(k).getComponent().getClassName());
			assertArrayEquals(new int[] { ids[k] }, sent.get(k).getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
		}
	}
}
