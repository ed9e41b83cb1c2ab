// Stand-in for the date slider library (com.DateSlider): a dialog that steps a month and a year by buttons.
// The layout given holds dateSliderTitleText (optional), dateSliderOkButton, dateSliderCancelButton and
// dateSliderContainer, an empty ViewGroup into which four buttons are added in code:
// "<<" year back, "<" month back, ">" month forward, ">>" year forward.
package com.DateSlider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.diary.R;

import java.util.Calendar;

public class DateSlider extends Dialog {

	/** Told the chosen time when OK is pressed. */
	public interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}

	private final int layoutId;
	private final OnDateSetListener onDateSetListener;
	/** The time shown; kept within minTime..maxTime when those are given. */
	private final Calendar mTime;
	private final Calendar minTime, maxTime;
	/** R.id.dateSliderTitleText, or null if the layout has none. */
	protected TextView mTitleText;

	public DateSlider(Context context, int layoutId, OnDateSetListener listener, Calendar initialTime,
			Calendar minTime, Calendar maxTime) {
		super(context);
		this.layoutId = layoutId;
		this.onDateSetListener = listener;
		this.mTime = initialTime != null ? (Calendar) initialTime.clone() : Calendar.getInstance();
		this.minTime = minTime;
		this.maxTime = maxTime;
		clamp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId);
		mTitleText = (TextView) findViewById(R.id.dateSliderTitleText);
		View ok = findViewById(R.id.dateSliderOkButton);
		if (ok != null)
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (onDateSetListener != null)
						onDateSetListener.onDateSet(DateSlider.this, getTime());
					dismiss();
				}
			});
		View cancel = findViewById(R.id.dateSliderCancelButton);
		if (cancel != null)
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		View container = findViewById(R.id.dateSliderContainer);
		if (container instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) container;
			addStepButton(group, "<<", Calendar.YEAR, -1);
			addStepButton(group, "<", Calendar.MONTH, -1);
			addStepButton(group, ">", Calendar.MONTH, 1);
			addStepButton(group, ">>", Calendar.YEAR, 1);
		}
		setTitle();
	}

	/** A button, sharing the container's width equally, that moves field by amount. */
	private void addStepButton(ViewGroup group, String text, final int field, final int amount) {
		Button b = new Button(getContext());
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				step(field, amount);
			}
		});
		if (group instanceof LinearLayout)
			group.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		else
			group.addView(b);
	}

	public void nextMonth() {
		step(Calendar.MONTH, 1);
	}

	public void prevMonth() {
		step(Calendar.MONTH, -1);
	}

	public void nextYear() {
		step(Calendar.YEAR, 1);
	}

	public void prevYear() {
		step(Calendar.YEAR, -1);
	}

	private void step(int field, int amount) {
		mTime.add(field, amount);
		clamp();
		setTitle();
	}

	private void clamp() {
		if (minTime != null && mTime.before(minTime))
			mTime.setTimeInMillis(minTime.getTimeInMillis());
		if (maxTime != null && mTime.after(maxTime))
			mTime.setTimeInMillis(maxTime.getTimeInMillis());
	}

	/** A copy of the time shown. */
	protected Calendar getTime() {
		return (Calendar) mTime.clone();
	}

	/** Writes the month and year into the title; subclasses write their own. */
	protected void setTitle() {
		if (mTitleText != null) {
			final Calendar c = getTime();
			mTitleText.setText(String.format("%tB %tY", c, c));
		}
	}
}
