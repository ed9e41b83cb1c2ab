package com.calririo.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.ManController;

import graphBar.LineGraphViewBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GraphTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** A day's row with weight, temperature and parameter 1 as the diary stores them. */
	private void add(int day, int month, int weight, int temp, int par1, int nachKonPer) {
		ManController.addItem(context, 0, "", nachKonPer, "", "", "", 0, temp, weight, 0, 0, 0, "", 0, false,
				1, 1, 1, 1, 1, day, month, 2024, 0, 0, par1, 0, 0, 0);
	}

	private void addRows() {
		add(20, 0, 612, 367000, 3750, 0);
		ManController.addItemNachKonper(context, 3, 1, 2024, 1); // period start, no measure
		add(10, 1, 605, 0, 0, 1); // period start with a weight
		ManController.addItemNachKonper(context, 15, 1, 2024, 3); // a period day: no mark
		add(25, 0, 0, 0, 0, 0); // nothing measured
		add(5, 0, 598, 366, 150, 0); // put in last, the earliest day
	}

	/** Draws the screen's graph: [series labels], [dot x], [period line x]. */
	private static List<List<Float>> draw(page_graph page, List<String> labels) {
		View graph = ((LinearLayout) page.findViewById(R.id.graph)).getChildAt(0);
		assertTrue(graph instanceof LineGraphViewBar);
		Canvas canvas = new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		ShadowLegacyCanvas shadow = Shadow.extract(canvas);
		List<Float> dots = new ArrayList<Float>(), marks = new ArrayList<Float>();
		for (int i = 0; i < shadow.getCirclePaintHistoryCount(); i++)
			dots.add(shadow.getDrawnCircle(i).centerX);
		for (int i = 0; i < shadow.getLinePaintHistoryCount(); i++) {
			ShadowCanvas.LinePaintHistoryEvent line = shadow.getDrawnLine(i);
			if (line.paint.getColor() == 0xffffffff && line.startX == line.stopX)
				marks.add(line.startX);
		}
		for (int i = 0; i < shadow.getTextHistoryCount(); i++)
			if (shadow.getDrawnTextEvent(i).paint.getColor() == 0xffffffff)
				labels.add(shadow.getDrawnTextEvent(i).text);
		return Arrays.asList(dots, marks);
	}

	@Test
	public void buttonThreeOpensGraphThatSaysNoDataWhenEmpty() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("them", 99).commit();
		WomanDiary start = Robolectric.buildActivity(WomanDiary.class).setup().get();
		idle();
		start.findViewById(R.id.button3).performClick();
		idle(); // the 500 ms of the "swonoff" animation
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(page_graph.class.getName(), intent.getComponent().getClassName());
		page_graph page = Robolectric.buildActivity(page_graph.class, intent).setup().get();
		idle();
		assertTrue(page_graph.Them >= 1 && page_graph.Them <= 10);
		View child = ((LinearLayout) page.findViewById(R.id.graph)).getChildAt(0);
		assertEquals(context.getString(R.string.graph_no_data), ((TextView) child).getText().toString());
	}

	@Test
	public void weightsAreDrawnInDayOrderWithPeriodStartsMarked() {
		addRows();
		page_graph page = Robolectric.buildActivity(page_graph.class).setup().get();
		idle();
		List<String> labels = new ArrayList<String>();
		List<List<Float>> drawn = draw(page, labels);
		List<Float> dots = drawn.get(0), marks = drawn.get(1);
		assertEquals(Arrays.asList("59.8", "61.2", "60.5"), labels);
		assertEquals(3, dots.size());
		assertTrue(dots.get(0) < dots.get(1) && dots.get(1) < dots.get(2));
		// Feb 3 (no weight) lies between Jan 20 and Feb 10; Feb 10 is marked on its own dot.
		assertEquals(2, marks.size());
		assertTrue(marks.get(0) > dots.get(1) && marks.get(0) < dots.get(2));
		assertEquals(dots.get(2), marks.get(1), 0.01);
	}

	/** Chooses a measure in the screen's spinner and draws its graph. */
	private static List<List<Float>> choose(page_graph page, int measure, List<String> labels) {
		((Spinner) page.findViewById(R.id.spinnerGraph)).setSelection(measure);
		idle();
		return draw(page, labels);
	}

	@Test
	public void otherMeasuresAreDrawnAfterChoosingThem() {
		addRows();
		page_graph page = Robolectric.buildActivity(page_graph.class).setup().get();
		idle();
		// Temperature is stored times 10 or, above 1000, times 10000.
		List<String> labels = new ArrayList<String>();
		List<List<Float>> drawn = choose(page, 2, labels);
		assertEquals(Arrays.asList("36.6", "36.7"), labels);
		assertEquals(2, drawn.get(0).size());
		assertEquals(2, drawn.get(1).size());
		// Parameter 1, in hundredths: a wide range still leaves the 0s of the period rows undrawn.
		labels.clear();
		drawn = choose(page, 5, labels);
		assertEquals(Arrays.asList("1.5", "37.5"), labels);
		assertEquals(2, drawn.get(0).size());
		// No waist recorded: the period starts are marked, nothing else is drawn.
		labels.clear();
		drawn = choose(page, 1, labels);
		assertEquals(0, drawn.get(0).size());
		assertEquals(2, drawn.get(1).size());
	}
}
