/*
 * Reduces an array of calendar days to an eleven-slot int array of day counts and dates relative
 * to today, and turns a day count into text with one of three day-word string resources.
 * cycle_forecast walks the days in order, counting up to today and searching forward from today.
 * Every slot it cannot fill keeps -5555, which callers check before display.
 */
package com.calririo.diary;

import android.content.Context;

import java.util.Calendar;

public class days_forecast {

	private days_forecast() {}
	
	public static int[] cycle_forecast(Context con, CalendarArray.CalendarDay[] CreateCalendarDays) {
		int[] return_array = new int[11];
		return_array[0] = -5555;
		return_array[1] = -5555;
		return_array[2] = -5555;
		return_array[3] = -5555;
		return_array[4] = -5555;
		return_array[5] = -5555;
		return_array[6] = -5555;
		return_array[7] = -5555;
		return_array[8] = -5555;
		return_array[9] = -5555;
		return_array[10] = -5555;

		// Null or empty input returns the array with all eleven slots at -5555.
		if (CreateCalendarDays != null && CreateCalendarDays.length > 0) {
			Calendar torday = Calendar.getInstance();
			int start_count = -1,to_cycle = -10000, cycle_day = 0, cycle_month = 0;
			boolean delay = false,before_today = true;
			int delay_cycle = -1, delay_cycle_temp = 0;
			int to_fert_per = -1, fert_per_day = 0, fert_per_month = 0;
			int to_ovul = -1, ovul_day = 0, ovul_month = 0;
			int days_from_last_cycle = 0, days_from_last_cycle_temp = -1;
			int high_chance_of_getting_pregnant = 0;
			for (int i = 0; i < CreateCalendarDays.length; i++) {
				// Once a day with Nach_Kon_per 5 is seen before today, that day and every later
				// one are counted; at today the count becomes delay_cycle, e.g. such a day two
				// days back gives 3.
				if (CreateCalendarDays[i].getNach_Kon_per()==5 && before_today) delay = true;
				if (delay) delay_cycle_temp++;
				
				// A day with Nach_Kon_per 1 restarts this counter, and the increment below makes
				// that day count as 1, so one four days before today yields 5 at today.
				if (CreateCalendarDays[i].getNach_Kon_per()==1) days_from_last_cycle_temp = 0;
				if (days_from_last_cycle_temp != -1) days_from_last_cycle_temp++;
				
				// Matches today against Calendar.MONTH, which is zero-based, so stored months are
				// too and reported months add 1.
				if (CreateCalendarDays[i].getDay() == torday.get(Calendar.DAY_OF_MONTH) &&
						CreateCalendarDays[i].getMonth() == torday.get(Calendar.MONTH)&&
						CreateCalendarDays[i].getYear() == torday.get(Calendar.YEAR)) {
					
					if (delay_cycle_temp > 0) delay_cycle = delay_cycle_temp;
					before_today = false;
					start_count = 0;
					
					if (days_from_last_cycle_temp != -1) days_from_last_cycle = days_from_last_cycle_temp;
					
					if (CreateCalendarDays[i].getOvul_forecast() == 1 || CreateCalendarDays[i].getOvul_forecast() == 2 ||
							CreateCalendarDays[i].getOvul_forecast() == 7 || CreateCalendarDays[i].getOvul_forecast() == 8)
						high_chance_of_getting_pregnant = 1;
				}
				
				// The forward search starts at today (start_count 0) and runs only while no delay
				// was recorded, so with a delay slots 3 to 8 stay unset.
				if (start_count != -1 && delay_cycle == -1) {
					if (CreateCalendarDays[i].getNach_Kon_per() == 1 && to_cycle == -10000){
						to_cycle = start_count;
						cycle_day = CreateCalendarDays[i].getDay();
						cycle_month = CreateCalendarDays[i].getMonth()+1;
					}else if (CreateCalendarDays[i].getNach_Kon_per() == 5 && to_cycle == -10000){
						to_cycle = start_count;
						cycle_day = CreateCalendarDays[i].getDay();
						cycle_month = CreateCalendarDays[i].getMonth()+1;
					}
					
					if ((CreateCalendarDays[i].getOvul_forecast() == 1 || CreateCalendarDays[i].getOvul_forecast() == 2 ||
							CreateCalendarDays[i].getOvul_forecast() == 7 || CreateCalendarDays[i].getOvul_forecast() == 8)
							&& to_fert_per == -1){ //Поиск прогноза фертил дня
						// If the first matching day is today and the day before has a nonzero
						// forecast code, or today is the first element, -5555 ends the search; the
						// >= 0 check below then leaves slots 3 to 5 unset.
						if (start_count == 0){
							if (i >= 1){
								if (CreateCalendarDays[i-1].getOvul_forecast() == 0){
									to_fert_per = start_count;
									fert_per_day = CreateCalendarDays[i].getDay();
									fert_per_month = CreateCalendarDays[i].getMonth()+1;
								}else{ //Дальше-значит сегодня и так фертилдень, анализ не имеет смысла
									to_fert_per = -5555;
									fert_per_day = CreateCalendarDays[i].getDay();
									fert_per_month = CreateCalendarDays[i].getMonth()+1;
								}
							}else{ //Дальше-значит сегодня и так фертилдень, анализ не имеет смысла
								to_fert_per = -5555;
								fert_per_day = CreateCalendarDays[i].getDay();
								fert_per_month = CreateCalendarDays[i].getMonth()+1;
							}
						}else{
							to_fert_per = start_count;
							fert_per_day = CreateCalendarDays[i].getDay();
							fert_per_month = CreateCalendarDays[i].getMonth()+1;
						}
					}
					
					if ((CreateCalendarDays[i].getOvul_forecast() == 1 || CreateCalendarDays[i].getOvul_forecast() == 8) && to_ovul == -1){
						to_ovul = start_count;
						ovul_day = CreateCalendarDays[i].getDay();
						ovul_month = CreateCalendarDays[i].getMonth()+1;
					}
					start_count++;
				}
				// Stops early once all three targets are settled; otherwise the scan runs to the
				// end.
				if ((to_cycle != -10000 || delay_cycle != -1) && to_fert_per != -1 && to_ovul != -1)
					break;
			}
			
			// A count of 0, meaning the first match is today, is not reported; a delay goes out as
			// a negative count.
			if (to_cycle != -10000 && to_cycle > 0){
				return_array[0] = to_cycle;
				return_array[1] = cycle_day;
				return_array[2] = cycle_month;
			}else if (delay_cycle > 0){
				return_array[0] =  delay_cycle * -1;
			}

			
			if (to_fert_per >= 0 && delay_cycle < 0) {
				return_array[3] = to_fert_per;
				return_array[4] = fert_per_day;
				return_array[5] = fert_per_month;
			}
			if (to_ovul != -1 && delay_cycle < 0){
				return_array[6] = to_ovul;
				return_array[7] = ovul_day;
				return_array[8] = ovul_month;
			}
			if (days_from_last_cycle > 0)
				return_array[9] = days_from_last_cycle;
			if (high_chance_of_getting_pregnant > 0){
				return_array[10] = high_chance_of_getting_pregnant;
			}
	
		}
		return return_array;
	}

	
	/**
	 * Picks the resource by the number: 1, 21 … 91 use dayss; 2–4, 22–24 … 92–94 use dayss1;
	 * everything else, including 11–14 and values above 94, uses days1. For example, 23 gives "
	 * 23" followed by dayss1.
	 */
	public static String days_to_string(Context con, int days){
		String string_days = "";
		if (days == 1 || days == 21 || days == 31 || days == 41 || days == 51 || days == 61 || days == 71 || days == 81 || days == 91)
			string_days = " "+days+con.getString(R.string.dayss);
		else if (days == 2 || days == 3 || days == 4
				|| days == 22 || days == 23 || days == 24
				|| days == 32 || days == 33 || days == 34
				|| days == 42 || days == 43 || days == 44
				|| days == 52 || days == 53 || days == 54
				|| days == 62 || days == 63 || days == 64
				|| days == 72 || days == 73 || days == 74
				|| days == 82 || days == 83 || days == 84
				|| days == 92 || days == 93 || days == 94)
			string_days = " "+days+con.getString(R.string.dayss1);
		else
			string_days = " "+days+con.getString(R.string.days1);
		return string_days;
		
	}
	
}
