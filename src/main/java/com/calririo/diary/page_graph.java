/*
 * Draws a graph of one measure picked in a spinner. onCreate resolves the theme into the static
 * Them and fills the spinner with eight measure names. Each selection empties the graph container,
 * asks readPoints for that measure and adds either a centred no-data text or a LineGraphViewBar
 * that fills the container. readPoints picks one ManController reader per measure and turns every
 * row into a point through point, which converts the date into a day count and flags period
 * starts.
 */
package com.calririo.diary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DatabaseDiary.WoDieryChest;
import com.database.DatabaseDiary.WoDieryHip;
import com.database.DatabaseDiary.WoDieryPar1;
import com.database.DatabaseDiary.WoDieryPar2;
import com.database.DatabaseDiary.WoDieryPar3;
import com.database.DatabaseDiary.WoDieryTemp;
import com.database.DatabaseDiary.WoDieryWaist;
import com.database.DatabaseDiary.WoDieryWeight;
import com.database.ManController;

import graphBar.GraphViewDataBar;
import graphBar.LineGraphViewBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/** Graph of one measure, chosen in the spinner, with a line at each period start. */
public class page_graph extends Activity {
	/** The "them" setting, read by LineGraphViewBar. */
	public static int Them;
	/**
	 * The container that is emptied before each draw, so it only ever holds one graph or one
	 * message.
	 */
	LinearLayout graph;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_graph);
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// 99 picks a random theme, as WomanDiary.set_Them does.
		Them = mSettings.getInt("them", 1);
		if (Them == 99) {
			Random rand1 = new Random();
			// nextInt(10) gives 0 to 9, so the random theme falls in 1 to 10.
			Them = 1 + rand1.nextInt(10);
		}
		graph = (LinearLayout) findViewById(R.id.graph);
		// The order of the names is the measure number of readPoints.
		final String[] names = { getString(R.string.weight), getString(R.string.waist), getString(R.string.temp),
				getString(R.string.chest), getString(R.string.hip), getString(R.string.parameter_1),
				getString(R.string.parameter_2), getString(R.string.parameter_3) };
		Spinner spinnerGraph = (Spinner) findViewById(R.id.spinnerGraph);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerGraph.setAdapter(adapter);
		spinnerGraph.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// The spinner also reports its first selection after layout, so the weight graph
			// (position 0) appears without a tap.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Without this, the graphs of earlier selections would stack up under the new one.
				graph.removeAllViews();
				GraphViewDataBar[] points = readPoints(page_graph.this, position);
				if (points == null) {
					TextView noData = new TextView(page_graph.this);
					noData.setText(R.string.graph_no_data);
					noData.setTextColor(0xffffffff);
					noData.setGravity(Gravity.CENTER);
					graph.addView(noData);
				} else {
					LineGraphViewBar graphView = new LineGraphViewBar(page_graph.this, names[position]);
					graphView.setValues(points);
					graph.addView(graphView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * The rows of a measure (0 weight, 1 waist, 2 temperature, 3 chest, 4 hip, 5 to 7 the user
	 * parameters) as points: x the day, y the stored value scaled back as in export_bd (tenths;
	 * user parameters in hundredths), NachManth 1 on a period start. Null when the reader finds
	 * no row.
	 */
	public static GraphViewDataBar[] readPoints(Context context, int measure) {
		// Points keep the reader's row order; a measure outside 0 to 7 matches no branch, so the
		// list stays empty and the method returns null.
		ArrayList<GraphViewDataBar> points = new ArrayList<GraphViewDataBar>();
		if (measure == 0) {
			ArrayList<WoDieryWeight> rows = ManController.readALLWoDieryGraphWeight(context);
			// Each reader can return null when it has no rows, so every branch checks before it
			// loops.
			if (rows != null)
				for (WoDieryWeight r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getWeight() / 10.0, r.getNachKonper()));
		} else if (measure == 1) {
			ArrayList<WoDieryWaist> rows = ManController.readALLWoDieryWaist(context);
			if (rows != null)
				for (WoDieryWaist r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getWaist() / 10.0, r.getNachKonper()));
		} else if (measure == 2) {
			ArrayList<WoDieryTemp> rows = ManController.readALLWoDieryGraphTemp(context);
			if (rows != null)
				for (WoDieryTemp r : rows) {
					// Stored times 10000 when above 1000, else times 10.
					double temp = r.getTemp();
					// For example, both 366000 and 366 are plotted as 36.6.
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), temp > 1000 ? temp / 10000 : temp / 10, r.getNachKonper()));
				}
		} else if (measure == 3) {
			ArrayList<WoDieryChest> rows = ManController.readALLWoDieryGraphChest(context);
			if (rows != null)
				for (WoDieryChest r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getChest() / 10.0, r.getNachKonper()));
		} else if (measure == 4) {
			ArrayList<WoDieryHip> rows = ManController.readALLWoDieryGraphHip(context);
			if (rows != null)
				for (WoDieryHip r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getHip() / 10.0, r.getNachKonper()));
		} else if (measure == 5) {
			ArrayList<WoDieryPar1> rows = ManController.readALLWoDieryGraphPar1(context);
			if (rows != null)
				for (WoDieryPar1 r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getPar1() / 100.0, r.getNachKonper()));
		} else if (measure == 6) {
			ArrayList<WoDieryPar2> rows = ManController.readALLWoDieryGraphPar2(context);
			if (rows != null)
				for (WoDieryPar2 r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getPar2() / 100.0, r.getNachKonper()));
		} else if (measure == 7) {
			ArrayList<WoDieryPar3> rows = ManController.readALLWoDieryGraphPar3(context);
			if (rows != null)
				for (WoDieryPar3 r : rows)
					points.add(point(r.getDay(), r.getMonth(), r.getYear(), r.getPar3() / 100.0, r.getNachKonper()));
		}
		// An empty result becomes null, which the listener turns into the no-data text instead of
		// an empty graph.
		if (points.isEmpty())
			return null;
		return points.toArray(new GraphViewDataBar[points.size()]);
	}

	/** x is the day's number since 1970, taken at midday as export_bd does. */
	static GraphViewDataBar point(int day, int month, int year, double value, int nachKonPer) {
		// getInstance starts at the current time, and set leaves the milliseconds as they are, so
		// the result can be up to a second past noon; the division below drops that part.
		Calendar cal = Calendar.getInstance();
		// Taking noon keeps the UTC day equal to the local day for zone offsets within twelve
		// hours: noon at UTC+3 is 09:00 UTC on the same day, so the integer division floors to
		// that day's number.
		cal.set(year, month, day, 12, 0, 0);
		// Any nachKonPer other than 1, such as 2 for a period end, maps to 0, so only starts carry
		// the mark.
		return new GraphViewDataBar(cal.getTimeInMillis() / 86400000, value, nachKonPer == 1 ? 1 : 0);
	}
}
