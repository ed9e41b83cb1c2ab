/*
 * Supplies the cells of a month grid for the diary calendar. The constructor loads display flags
 * and unit labels from preferences into static fields, scales the cell icons, builds the day
 * records from the stored forecast and fills days through refreshDays. getView then draws each
 * cell. Blank strings are padding before the 1st. Each numbered cell is marked as today or
 * selected, matched against the day records for its period or fertility background, and given an
 * overlay bitmap. The month Calendar is held by reference and moved to its first day, so the
 * caller's Calendar changes too.
 */
package com.calririo.diary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DatabaseDiary;
import com.database.ManController;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

	private Context mContext;

	private Calendar month;
	private Calendar selectedDate;
	/**
	 * Static, so all adapters share it. The constructor reloads it from the "first_day_week"
	 * preference before refreshDays uses it to size the leading padding.
	 */
	static int FIRST_DAY_OF_WEEK=1; //0-Sunday, 1-Monday
	/**
	 * Display flags loaded in the constructor from preferences of the same names. The first
	 * fourteen default to true and the last three to false. Being static, they always hold the
	 * values read by the most recently built adapter.
	 */
	public static boolean interface1;	public static boolean interface2;	public static boolean interface3;	public static boolean interface4;
	public static boolean interface5;	public static boolean interface6;	public static boolean interface7;	public static boolean interface8;
	public static boolean interface9;	public static boolean interface10;	public static boolean interface11;	public static boolean interface12;
	public static boolean interface13;	public static boolean interface14;	public static boolean interface15;	public static boolean interface16;public static boolean interface17;

	/**
	 * Day records built once in the constructor; getView searches them linearly by day, month and
	 * year for every numbered cell.
	 */
	CalendarArray.CalendarDay [] CreateCalendarDays =  null;
	int ThemT=1;
	
	/**
	 * Cell icons shared by all instances; each construction replaces them with fresh copies scaled
	 * to a third of the cell width.
	 */
	public static Bitmap BGsymptoms;
	public static Bitmap BGmood;
	public static Bitmap BGtablet;
	public static Bitmap BGheart;
	public static Bitmap BGovul_test_plus;
	public static Bitmap BGovul_test_minus;
	public static Bitmap BGpencil;
	public static Bitmap BGsafe_sex;
	public static Bitmap BGnot_safe_sex;

	/**
	 * Holds the bitmap made for the most recently drawn cell.
	 */
	Bitmap bitmap;

	/**
	 * Short unit labels chosen in the constructor from the unit preferences.
	 */
	public static String TempShort = "";
	public static String WeightShot = "";
	public static String LengthShort = "";

	public static int weight_unit_from_pref; //pref
	public static int length_unit_from_pref;
	public static int degrees_unit_from_pref;

	public static int users_defolt_weight_unit=0; //PREF
	public static int users_defolt_length_unit=0;
	public static int users_defolt_degrees_unit=0;

	/**
	 * Today's date, taken once at construction, so a grid kept open past midnight still highlights
	 * the earlier day.
	 */
	int yy_today,mm_today,dd_today;
	private ArrayList<String> items;
	/**
	 * One string per grid cell: empty strings pad the first row up to the 1st, then "1" through
	 * the last day follow.
	 */
	public String[] days;

	public CalendarAdapter(Context c, Calendar monthCalendar, int Them ) {

		ThemT=Them;
		Calendar cal_today = Calendar.getInstance();
		yy_today=cal_today.get(Calendar.YEAR);
		mm_today=cal_today.get(Calendar.MONTH);
		dd_today=cal_today.get(Calendar.DAY_OF_MONTH);
		// Cell width from the screen width split into seven columns, minus 10 and divided by 1.1;
		// e.g. 1080 gives (154.29 - 10) / 1.1 = 131, so icons are 43 pixels square.
		int WidthPix=(int)((page_calendar.ScreenSizeWidthFloat / 7.0F - 10.0F)  / 1.1F);

		// Each icon is decoded at full size, scaled and the full-size copy recycled right away, so
		// only the small copy stays in memory.
		Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(), R.drawable.symptoms);
		BGsymptoms = Bitmap.createScaledBitmap(bitmap, WidthPix/3, WidthPix/3, false);
		bitmap.recycle();

		Bitmap bitmap1 = BitmapFactory.decodeResource(c.getResources(), R.drawable.mood);
		BGmood = Bitmap.createScaledBitmap(bitmap1, WidthPix/3, WidthPix/3, false);
		bitmap1.recycle();

		Bitmap bitmap2 = BitmapFactory.decodeResource(c.getResources(), R.drawable.tablet);
		BGtablet = Bitmap.createScaledBitmap(bitmap2, WidthPix/3, WidthPix/3, false);
		bitmap2.recycle();

		Bitmap bitmap3 = BitmapFactory.decodeResource(c.getResources(), R.drawable.heart);
		BGheart = Bitmap.createScaledBitmap(bitmap3, WidthPix/3, WidthPix/3, false);
		bitmap3.recycle();

		Bitmap bitmap4 = BitmapFactory.decodeResource(c.getResources(), R.drawable.ovul_plus);
		BGovul_test_plus = Bitmap.createScaledBitmap(bitmap4, WidthPix/3, WidthPix/3, false);
		bitmap4.recycle();

		Bitmap bitmap5 = BitmapFactory.decodeResource(c.getResources(), R.drawable.ovul_minus);
		BGovul_test_minus = Bitmap.createScaledBitmap(bitmap5, WidthPix/3, WidthPix/3, false);
		bitmap5.recycle();

		Bitmap bitmap6 = BitmapFactory.decodeResource(c.getResources(), R.drawable.pencil);
		BGpencil = Bitmap.createScaledBitmap(bitmap6, WidthPix/3, WidthPix/3, false);
		bitmap6.recycle();

		Bitmap bitmap7 = BitmapFactory.decodeResource(c.getResources(), R.drawable.safe_sex);
		BGsafe_sex = Bitmap.createScaledBitmap(bitmap7, WidthPix/3, WidthPix/3, false);
		bitmap7.recycle();

		Bitmap bitmap8 = BitmapFactory.decodeResource(c.getResources(), R.drawable.not_safe_sex);
		BGnot_safe_sex = Bitmap.createScaledBitmap(bitmap8, WidthPix/3, WidthPix/3, false);
		bitmap8.recycle();

		final SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(c);
		interface1 = mSettings.getBoolean("interface1", true);	interface2 = mSettings.getBoolean("interface2", true);	interface3 = mSettings.getBoolean("interface3", true);	interface4 = mSettings.getBoolean("interface4", true);
		interface5 = mSettings.getBoolean("interface5", true);	interface6 = mSettings.getBoolean("interface6", true);	interface7 = mSettings.getBoolean("interface7", true);	interface8 = mSettings.getBoolean("interface8", true);
		interface9= mSettings.getBoolean("interface9", true);	interface10 = mSettings.getBoolean("interface10", true);	interface11 = mSettings.getBoolean("interface11", true);
		interface12 = mSettings.getBoolean("interface12", true);	interface13 = mSettings.getBoolean("interface13", true);	interface14 = mSettings.getBoolean("interface14", true);	interface15 = mSettings.getBoolean("interface15", false);
		interface16 = mSettings.getBoolean("interface16", false);interface17 = mSettings.getBoolean("interface17", false);
		
		final SharedPreferences mGetSeting = PreferenceManager.getDefaultSharedPreferences(c);
		FIRST_DAY_OF_WEEK = mGetSeting.getInt("first_day_week", 1); //PREF
		// Unit preferences default to 1; a value of 1 picks the first label of each pair and any
		// other value the second.
		if(mGetSeting.getInt("degrees_unit", 1)==1){TempShort="°F";} else {TempShort="°C";}
		if(mGetSeting.getInt("weight_unit", 1)==1){WeightShot=c.getString(R.string.kilogram_short);} else {WeightShot=c.getString(R.string.pound_short);}
		if(mGetSeting.getInt("length_unit", 1)==1){LengthShort=c.getString(R.string.inch_short);} else {LengthShort=c.getString(R.string.centimetre_short);}

		weight_unit_from_pref=mGetSeting.getInt("weight_unit", 1); //pref
		length_unit_from_pref=mGetSeting.getInt("length_unit", 1);
		degrees_unit_from_pref=mGetSeting.getInt("degrees_unit", 1);

		users_defolt_weight_unit=mGetSeting.getInt("users_defolt_weight_unit", 0); //PREF
		users_defolt_length_unit=mGetSeting.getInt("users_defolt_length_unit", 0);
		users_defolt_degrees_unit=mGetSeting.getInt("users_defolt_degrees_unit", 0);


		// The forecast is read and turned into day records only here, so later changes appear only
		// after a new adapter is built.
		final ArrayList<DatabaseDiary.WoDieryForecast> readALLWoDieryForecast = ManController.readALLWoDieryForecast(c);
		CreateCalendarDays = CalendarCreateArray.CreateCalendarDays(c,readALLWoDieryForecast);

		// month is the caller's Calendar itself; selectedDate is cloned first so it keeps the
		// original day of month before month is moved to the 1st.
		this.month = monthCalendar;
		selectedDate = (Calendar)monthCalendar.clone();
		mContext = c;
		month.set(Calendar.DAY_OF_MONTH, 1);

		// items must exist before refreshDays, which clears it.
		this.items = new ArrayList<String>();

		refreshDays();
	}

	/**
	 * One grid cell per entry of days, padding included.
	 */
	public int getCount() {
		return days.length;
	}

	public Object getItem(int position) {
		return null;
	}


	public long getItemId(int position) {
		return 0;
	}


	// build or reuse the view for each calendar cell
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.calendar_item, null);
		}

		TextView dayView = (TextView) v.findViewById(R.id.date);
		TextView period_days = (TextView) v.findViewById(R.id.period_days);
		LinearLayout ll=(LinearLayout)v.findViewById(R.id.linear_layout1);
		LinearLayout llbg=(LinearLayout)v.findViewById(R.id.linear_layout_bg);
		boolean found_day333=false;
		// Padding cells are blanked and made non-interactive; their overlay below is requested
		// with day 0.
		if(days[position].equals("")){
			dayView.setClickable(false);
			dayView.setFocusable(false);
			v.setBackgroundResource(0);
			period_days.setText("");
			llbg.setBackgroundResource(R.drawable.transparent_bg);	
		} else {
			// Today wins over the selected date when both fall on one cell. Each numbered-cell
			// branch sets all four margins because a recycled view keeps those of the cell it
			// showed before.
			if((month.get(Calendar.YEAR) == yy_today)&&(month.get(Calendar.MONTH) == mm_today)&&(days[position].equals(""+dd_today))){
				v.setBackgroundResource(R.drawable.bg_today);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llbg.getLayoutParams();
				params.leftMargin = 5;
				params.rightMargin = 5;
				params.topMargin = 5;
				params.bottomMargin = 5;
				llbg.setLayoutParams(params);

			} else if ((month.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR))&&(month.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH))&&(days[position].equals(""+selectedDate.get(Calendar.DAY_OF_MONTH)))){ 		
				v.setBackgroundResource(R.drawable.bg_focused);	
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llbg.getLayoutParams();
				params.leftMargin = 5;
				params.rightMargin = 5;
				params.topMargin = 5;
				params.bottomMargin = 5;
				llbg.setLayoutParams(params);
			} else {
				v.setBackgroundResource(0);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llbg.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.topMargin = 0;
				params.bottomMargin = 0;
				llbg.setLayoutParams(params);
			}

			// The first record matching day, month and year decides the cell and ends the search.
			int day333 = 0;
			if (days[position].length() > 0) {day333 =Integer.parseInt(days[position]);}
			int row333=0;
			if ((CreateCalendarDays == null)||(CreateCalendarDays.length<1)){row333=0;} else {row333=CreateCalendarDays.length;}
			for (int i1=0; i1<row333; i1++) {
				if((CreateCalendarDays[i1].getDay()==day333)&&(CreateCalendarDays[i1].getMonth()==month.get(Calendar.MONTH))&&(CreateCalendarDays[i1].getYear()==month.get(Calendar.YEAR))){
					found_day333=true;
					if(CreateCalendarDays[i1].getDays_from_last_cycle()>0){period_days.setText("("+CreateCalendarDays[i1].getDays_from_last_cycle()+")");} else {period_days.setText("");}

					// Period codes 1 to 3 come first, then ovulation codes 1 and 8, then fertile
					// codes 2 and 7, then forecast code 5; e.g. a day with period code 2 and
					// ovulation code 1 shows the period background.
					if((CreateCalendarDays[i1].getNach_Kon_per()==1)||(CreateCalendarDays[i1].getNach_Kon_per()==2)||(CreateCalendarDays[i1].getNach_Kon_per()==3)){
						llbg.setBackgroundResource(R.drawable.bg_cicle);
					} else if(CreateCalendarDays[i1].getOvul_forecast()==1){
						llbg.setBackgroundResource(R.drawable.bg_ovul);
					} else if(CreateCalendarDays[i1].getOvul_forecast()==8){
						llbg.setBackgroundResource(R.drawable.bg_ovul);
					} else if(CreateCalendarDays[i1].getOvul_forecast()==2){
						llbg.setBackgroundResource(R.drawable.bg_fertil);
					} else if(CreateCalendarDays[i1].getOvul_forecast()==7){
						llbg.setBackgroundResource(R.drawable.bg_fertil);
					} else if(CreateCalendarDays[i1].getNach_Kon_per()==5){
						llbg.setBackgroundResource(R.drawable.bg_cicle_next);
					} else {
						llbg.setBackgroundResource(R.drawable.bg_cal_jast_day);	
					}
					break;
				}
			}
			// Days without a record get no cycle count and the plain day background.
			if(found_day333==false){
				period_days.setText("");
				llbg.setBackgroundResource(R.drawable.bg_cal_jast_day);
			}
		}

		dayView.setText(days[position]);

		// The overlay comes from DrawCalendarItem for the shown year, month and day, with 0 as the
		// day for padding cells.
		bitmap = DrawCalendarItem.getBitmap(mContext, month.get(Calendar.YEAR), month.get(Calendar.MONTH), (days[position].length() > 0 ? Integer.parseInt(days[position]) : 0));

		Drawable d = new BitmapDrawable(bitmap);
		ll.setBackgroundDrawable(d);
		return v;
	}

	/**
	 * Rebuilds days for the month now held in month, using FIRST_DAY_OF_WEEK for the leading
	 * padding.
	 */
	public void refreshDays()
	{
		// clear items
		items.clear();

		// figure size of the array
		this.month.set(Calendar.DAY_OF_MONTH, 1);
		int lastDay = this.month.getActualMaximum(Calendar.DAY_OF_MONTH);
		int firstDay = this.month.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A month starting on Sunday needs 6
		// padding cells when weeks start on Monday and none when they start on Sunday.
		if(firstDay==1){
			days = new String[lastDay+(FIRST_DAY_OF_WEEK*6)];
		} else {
			// Otherwise the padding is firstDay - FIRST_DAY_OF_WEEK - 1; e.g. a 30-day month
			// starting on Wednesday (4) with Monday weeks gets 2 padding cells and 32 entries.
			days = new String[lastDay+(firstDay-(FIRST_DAY_OF_WEEK+1))];
		}
		int j=FIRST_DAY_OF_WEEK;
		// populate empty days before first real day
		if (firstDay > 1) {
			// This loop blanks one slot more than the padding; the fill loop starts at j-1 and
			// overwrites that slot with "1".
			for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK; j++) {
				days[j] = "";
			} 
		} else if (firstDay == 1)  {
			for (j = 0; j < (FIRST_DAY_OF_WEEK*6); j++) {
				days[j] = "";
			} 
			j=FIRST_DAY_OF_WEEK*6+1; // sunday => 1, monday => 7
		}
		// populate days
		int dayNumber = 1;
		// Numbers fill every remaining slot, so the array ends exactly on the last day of the
		// month.
		for (int i=j-1; i<days.length; i++) {
			days[i] = ""+dayNumber;
			dayNumber++;
		}
	}
}
