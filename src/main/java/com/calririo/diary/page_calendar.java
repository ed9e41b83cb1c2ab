package com.calririo.diary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.DateSlider.DateSlider;
import com.DateSlider.MonthYearDateSlider;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Random;

/** The month calendar; a tap on a day opens page_add for that date. */
public class page_calendar extends Activity implements DateSlider.OnDateSetListener {
	/** Screen width in px and the cells' text size, read by CalendarAdapter and DrawCalendarItem. */
	static float ScreenSizeWidthFloat, font_size_koef;

	/** The month shown; each new CalendarAdapter sets its day to 1. */
	Calendar month = Calendar.getInstance();
	int Them;
	CalendarAdapter adapter;
	GridView gridview;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_calendar);
		SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		// 99 is a random theme, as in WomanDiary.set_Them.
		Them = mSettings.getInt("them", 1);
		if (Them == 99) {
			Them = 1 + new Random().nextInt(10);
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		ScreenSizeWidthFloat = displaymetrics.widthPixels;
		// A fifth of the cell width that DrawCalendarItem computes.
		font_size_koef = (ScreenSizeWidthFloat / 7 - 10) / 1.1f / 5;
		// Short week day names from Sunday (first_day_week 0) or Monday (1) on.
		String[] names = new DateFormatSymbols().getShortWeekdays();
		int first = mSettings.getInt("first_day_week", 1);
		int[] dayViews = { R.id.textViewDay1, R.id.textViewDay2, R.id.textViewDay3, R.id.textViewDay4, R.id.textViewDay5, R.id.textViewDay6, R.id.textViewDay7 };
		for (int i = 0; i < 7; i++) {
			((TextView) findViewById(dayViews[i])).setText(names[(i + first) % 7 + 1]);
		}
		title = (TextView) findViewById(R.id.title);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Blank cells before day 1 open nothing.
				if (adapter.days[position].length() > 0) {
					// The tapped day stays selected when the grid is rebuilt on return.
					month.set(Calendar.DAY_OF_MONTH, Integer.parseInt(adapter.days[position]));
					Intent intent = new Intent(page_calendar.this, page_add.class);
					intent.putExtra("dateDay", month.get(Calendar.DAY_OF_MONTH));
					intent.putExtra("dateMonth", month.get(Calendar.MONTH));
					intent.putExtra("dateYear", month.get(Calendar.YEAR));
					startActivity(intent);
				}
			}
		});
	}

	/** Rebuilds the grid, so a day changed in page_add shows on return. */
	@Override
	protected void onResume() {
		super.onResume();
		showMonth();
	}

	public void previous(View v) {
		month.add(Calendar.MONTH, -1);
		showMonth();
	}

	public void next(View v) {
		month.add(Calendar.MONTH, 1);
		showMonth();
	}

	/** A tap on the month's title opens the month picker. */
	public void title(View v) {
		new MonthYearDateSlider(this, this, month).show();
	}

	public void onDateSet(DateSlider view, Calendar selectedDate) {
		month = selectedDate;
		showMonth();
	}

	void showMonth() {
		adapter = new CalendarAdapter(this, month, Them);
		gridview.setAdapter(adapter);
		title.setText(String.format("%tB %tY", month, month));
	}
}
