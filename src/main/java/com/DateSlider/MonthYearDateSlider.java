/*
 * Month-and-year variant of the date slider: it hands DateSlider its own layout and optional range
 * bounds, and overrides setTitle to show the selected month name and year.
 */
package com.DateSlider;

import android.content.Context;

import com.calririo.diary.R;

import java.util.Calendar;

public class MonthYearDateSlider extends DateSlider {

    public MonthYearDateSlider(Context context, OnDateSetListener callBack, Calendar cal) {
        // Passes null for both range bounds, leaving them to DateSlider's handling.
        this(context, callBack, cal, null, null);
    }
    
    public MonthYearDateSlider(Context context, OnDateSetListener callBack, Calendar cal, Calendar startDate, Calendar endDate) {
        super(context, R.layout.monthyeardateslider, callBack, cal, startDate, endDate);
    }

	@Override
    protected void setTitle() {
        if (mTitleText != null) {
            final Calendar c = getTime();
            mTitleText.setText(getContext().getString(R.string.dateSliderTitle) +
                    String.format(": %tB %tY", c, c));
        }
    }
}
