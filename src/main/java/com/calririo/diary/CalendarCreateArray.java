/*
 * Builds an array of calendar days for diary entries, running from three days before the first
 * entry to well past the last one, and fills in period, fertility and ovulation forecast codes. A
 * single static method does everything in passes over the same array. First it copies each entry's
 * dates, period marker and test result into the day objects. Then a backward pass marks fertile
 * days before each recorded period start. A forward pass then projects up to twelve future cycles
 * from the latest start using stored cycle, period and luteal lengths. Last, it rewrites forecasts
 * around days with a positive ovulation test.
 */
package com.calririo.diary;

import android.content.Context;

import com.database.DatabaseDiary;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarCreateArray {


	/**
	 * The range is taken from the first and last list elements, so the first must be the earliest
	 * date; if the last lies well before the first, numDays is not positive and null is returned.
	 */
	public static CalendarArray.CalendarDay[] CreateCalendarDays(Context context, ArrayList<DatabaseDiary.WoDieryForecast> listALLWoDiery){
		
		CalendarArray.CalendarDay listOfCalendarDay[] = null;
		int numDays = 0;
		boolean foundPositiveOvulTtest = false;
		
		//calculat how many days to create to "listOfCalendarDay"
		{
		// A null or empty list leaves numDays at 0, so the method returns null.
		if (listALLWoDiery != null && listALLWoDiery.size() > 0)
		{
			//number month from 0 to 11
			Calendar calendar = Calendar.getInstance(); 
			// Both calendars get the same time of day, so their difference is whole days apart
			// from any daylight-saving shift.
			calendar.set(Calendar.MONTH, listALLWoDiery.get(0).getMonth()); 
			calendar.set(Calendar.YEAR, listALLWoDiery.get(0).getYear()); 
			calendar.set(Calendar.DAY_OF_MONTH, listALLWoDiery.get(0).getDay());
			calendar.set(Calendar.HOUR_OF_DAY, 12);
			calendar.set(Calendar.MINUTE, 1);
			calendar.set(Calendar.SECOND, 1);
			calendar.set(Calendar.MILLISECOND, 1);
			long FirstDayOfFirstManthLong = calendar.getTimeInMillis();
			
			Calendar calendar1 = Calendar.getInstance(); 
			calendar1.set(Calendar.MONTH, listALLWoDiery.get(listALLWoDiery.size()-1).getMonth()); 
			calendar1.set(Calendar.YEAR, listALLWoDiery.get(listALLWoDiery.size()-1).getYear()); 
			calendar1.set(Calendar.DAY_OF_MONTH, listALLWoDiery.get(listALLWoDiery.size()-1).getDay()); 
			calendar1.set(Calendar.HOUR_OF_DAY, 12);
			calendar1.set(Calendar.MINUTE, 1);
			calendar1.set(Calendar.SECOND, 1);
			calendar1.set(Calendar.MILLISECOND, 1);
			long LastDayOfLastManthLong = calendar1.getTimeInMillis();	
			
			// Inclusive day count: first entry 1 March, last entry 5 March gives 4 days of
			// difference, plus 1 is 5.
			numDays = (int) ((LastDayOfLastManthLong - FirstDayOfFirstManthLong)/ (1000 * 60 * 60 * 24));
			numDays++;
			
			
		}
		}
		
		if (numDays > 0){
			
			// extend the range by 7 extra days + 365 future days
			//calculate how many days you need to add to "numDays"
			{
				int countAddFirstDays = 7; //7 extra days
				int countAddLstDays = 365;//create 365 days after your last day 
				
				// For example, 5 + 7 + 365 = 377 slots.
				numDays = numDays + countAddFirstDays + countAddLstDays;
			}
			
			listOfCalendarDay = new CalendarArray.CalendarDay[numDays]; 
			
			int First_Start_Of_Per_Day = listALLWoDiery.get(0).getDay(); 
			int First_Start_Of_Per_Month = listALLWoDiery.get(0).getMonth(); 
			int First_Start_Of_Per_Year = listALLWoDiery.get(0).getYear();
			
			Calendar Cal =  Calendar.getInstance();
			Cal.set(Calendar.DAY_OF_MONTH, First_Start_Of_Per_Day);
			Cal.set(Calendar.MONTH, First_Start_Of_Per_Month);
			Cal.set(Calendar.YEAR, First_Start_Of_Per_Year);
			// Three of the seven extra days come before the first entry, so the other four and the
			// 365 days fall after the last entry.
			Cal.add(Calendar.DAY_OF_YEAR, -3); //create 3 days before your first day in calendar 
			
			// -1 means no period start has been seen yet, so days before the first start keep
			// their default days_from_last_cycle.
			short Num_from_last_cycle = -1;
			
			for (int i=0; i<numDays; i++){
				CalendarArray.CalendarDay oneRow =   new CalendarArray.CalendarDay();
				
				oneRow.setDay((byte) Cal.get(Calendar.DAY_OF_MONTH));
				oneRow.setMonth((byte) Cal.get(Calendar.MONTH));
				oneRow.setYear((short)Cal.get(Calendar.YEAR));
				
				// The counter is incremented before the entry lookup, so a start day is reset to 1
				// below and the next day gets 2.
				if (Num_from_last_cycle != -1){
					Num_from_last_cycle++;
					oneRow.setDays_from_last_cycle(Num_from_last_cycle);
				}
				
				boolean found = false;
				// Linear scan for an entry with this exact date; the break means a duplicated date
				// uses the lowest index.
				for (int k=0; k<listALLWoDiery.size(); k++){
					if (listALLWoDiery.get(k).getDay() == Cal.get(Calendar.DAY_OF_MONTH) 
							&& listALLWoDiery.get(k).getMonth() == Cal.get(Calendar.MONTH)
							&& listALLWoDiery.get(k).getYear() == Cal.get(Calendar.YEAR)){
						
						found = true;
						oneRow.setNach_Kon_per((byte)listALLWoDiery.get(k).getNachKonPer());
						oneRow.setNom_in_arrayList((short)k);
						if( listALLWoDiery.get(k).getOvulTest() == 1){
							oneRow.setOvul_test((byte)1);
							foundPositiveOvulTtest = true;
						}
						if( listALLWoDiery.get(k).getNachKonPer() == 1){
							Num_from_last_cycle = 1; //start new period and days from last period
							oneRow.setDays_from_last_cycle(Num_from_last_cycle);
						}
						break;
					}
				}
				if (found == false){
					// -1 marks a day with no diary entry.
					oneRow.setNom_in_arrayList((short)-1);
				}
				
				listOfCalendarDay[i] = oneRow;
				Cal.add(Calendar.DAY_OF_YEAR, 1);
			}
			
			// create Ovulation Fertility days from 365 days later to current day
			int Luteal = page_statistics.GetLutealLength(context); 
			{
			// Walking backward, Num_Temp is 1 on a period start and grows by one per earlier day,
			// until another start resets it. With Luteal 14, the day 14 days before a start
			// (Num_Temp 15) gets code 1, and Num_Temp 13, 14, 16, 17, 18 get code 2. Days after
			// the latest start keep Num_Temp 0 and are untouched.
			int Num_Temp = 0;
			for (int i=listOfCalendarDay.length-1; i>=0; i--){
				
				// from future to current day
				if (listOfCalendarDay[i].getNach_Kon_per() == 1){
					Num_Temp = 1;
				}
				if (Num_Temp != 0){
					if (Num_Temp == Luteal - 1 || Num_Temp ==Luteal + 0 || Num_Temp == Luteal + 2
							|| Num_Temp ==Luteal + 3 || Num_Temp == Luteal + 4){
						listOfCalendarDay[i].setOvul_forecast((byte)2);
					} else if (Num_Temp == Luteal + 1){
						listOfCalendarDay[i].setOvul_forecast((byte)1);
					}
				}
				if (Num_Temp != 0){
					Num_Temp++;
				}
			}
			}
			
			int Cicle = page_statistics.GetCycleLength(context);
			int Period = page_statistics.GetPeriodLength(context);
			
			// create period Next Last
			{
			int nom_in_list = 0;
			// Finds the latest recorded period start. nom_in_list stays 0 when none is found,
			// which skips the forward forecast.
			for (int i=listOfCalendarDay.length-1; i>=0; i--){
				if (listOfCalendarDay[i].getNach_Kon_per() == 1){
					nom_in_list = i; //index in listOfCalendarDay
					break;
				}
			}
			
			if (nom_in_list > 0){
				int num_pp = 0; //from last period and next (day to day)
				int Num_from_last_cycle1 = 0;
				// Cycle day of predicted ovulation: with Cicle 28 and Luteal 14 this is 15, i.e.
				// 14 days before the next predicted start at num_pp 29.
				int days_from_cycle_to_ovul = Cicle - Luteal + 1;
				int add_fertil_after_ovul = 0;
				for (int i=nom_in_list; i<listOfCalendarDay.length; i++){
					
					num_pp++;
					Num_from_last_cycle1++;

					// Checked before the ovulation test below, so after a code 8 day the following
					// two days receive code 7.
					if (add_fertil_after_ovul != 0){
					
						listOfCalendarDay[i].setOvul_forecast((byte)7); //create FERTILE days after OVULATION
						add_fertil_after_ovul--;
						
					}
					
					// num_pp is 1 on the start day. With Cicle 28 and Period 5, num_pp 29 to 33
					// become predicted period days, and so on for cycles 1 to 12.
					if (
							(num_pp > Cicle * 1 && num_pp <= Cicle * 1 + Period)
						|| (num_pp > Cicle * 2 && num_pp <= Cicle * 2 + Period)
						|| (num_pp > Cicle * 3 && num_pp <= Cicle * 3 + Period)
						|| (num_pp > Cicle * 4 && num_pp <= Cicle * 4 + Period)
						|| (num_pp > Cicle * 5 && num_pp <= Cicle * 5 + Period)
						|| (num_pp > Cicle * 6 && num_pp <= Cicle * 6 + Period)
						|| (num_pp > Cicle * 7 && num_pp <= Cicle * 7 + Period)
						|| (num_pp > Cicle * 8 && num_pp <= Cicle * 8 + Period)
						|| (num_pp > Cicle * 9 && num_pp <= Cicle * 9 + Period) 
						|| (num_pp > Cicle * 10 && num_pp <= Cicle * 10 + Period)
						|| (num_pp > Cicle * 11 && num_pp <= Cicle * 11 + Period) 
						|| (num_pp > Cicle * 12 && num_pp <= Cicle * 12 + Period) 
							)
					{
							listOfCalendarDay[i].setNach_Kon_per((byte)5); //create Next period days
							// The counter restarts only when the previous day holds 0, i.e. on the
							// first predicted day after an unmarked day.
							if (listOfCalendarDay[i-1].getNach_Kon_per() == (byte)0){
									Num_from_last_cycle1 = 1;
							}
					}
					
					// create Ovulation days (More then 4 days by Lutal Length)
					{
						// Because Cicle - Luteal is at least 5 here, days_from_cycle_to_ovul is at
						// least 6, so i-1 to i-3 stay at or after nom_in_list.
						if (Luteal + 4 < Cicle){
							// set KAMP
						   if (    num_pp == Cicle * 0 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 1 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 2 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 3 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 4 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 5 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 6 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 7 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 8 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 9 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 10 + days_from_cycle_to_ovul
								|| num_pp == Cicle * 11 + days_from_cycle_to_ovul
								
								
							){
								listOfCalendarDay[i].setOvul_forecast((byte)8); //OVULATION DAYS (Statistical)
								listOfCalendarDay[i-1].setOvul_forecast((byte)7); //FERTILE DAYS (Statistical)
								listOfCalendarDay[i-2].setOvul_forecast((byte)7); //FERTILE DAYS (Statistical)
								listOfCalendarDay[i-3].setOvul_forecast((byte)7); //FERTILE DAYS (Statistical)
								add_fertil_after_ovul = 2; //create FERTILE days after OVULATION
							}  
						}
						
					}
					// Overwrites the count set in the first pass for every day from the latest
					// start onward, so forecast days count from predicted starts.
					listOfCalendarDay[i].setDays_from_last_cycle((short)Num_from_last_cycle1);	
				}
			}
			}
			
			//correcting Days Forecast on positive Ovulation test 
			if (foundPositiveOvulTtest)
			{
				
			for (int i=0; i<listOfCalendarDay.length; i++){
				if (listOfCalendarDay[i].getOvul_test() == 1){
					
					// j starts at 0, so the test day itself is cleared too. Clearing stops at the
					// first day coded 1, 2 or 5, or at the final array index, which is left
					// unchanged.
					for (int j=0; j<40; j++){ 
						if  (i + j != listOfCalendarDay.length - 1){
							if (listOfCalendarDay[i + j].getNach_Kon_per() != 1 &&
								listOfCalendarDay[i + j].getNach_Kon_per() != 2 &&
								listOfCalendarDay[i + j].getNach_Kon_per() != 5){
								listOfCalendarDay[i + j].setOvul_forecast((byte)0); //ERASE forecast around Positive Ovulation TEST
							}else{
								break;
							}
						}else{
							break;
						}
					}
					for (int j=0; j<40; j++){ 
						// Backward clearing stops on reaching index 0, which keeps its forecast.
						if  (i - j != 0){
							if (listOfCalendarDay[i - j].getNach_Kon_per() != 1 &&
									listOfCalendarDay[i - j].getNach_Kon_per() != 2 &&
									listOfCalendarDay[i - j].getNach_Kon_per() != 5){
								listOfCalendarDay[i - j].setOvul_forecast((byte)0); //ERASE forecast around Positive Ovulation TEST
							}else{
								break;
							}
						}else{
							break;
						}
					}
					// After clearing, the test day becomes code 1 and three days before and two
					// days after become code 2, skipping days coded 1, 2 or 5.
					if (listOfCalendarDay[i].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i].getNach_Kon_per() != 5){
						listOfCalendarDay[i].setOvul_forecast((byte)1); //create KAMP of Positive Ovulation TEST 
					}
					
					if (listOfCalendarDay[i - 1].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i - 1].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i - 1].getNach_Kon_per() != 5){
						listOfCalendarDay[i - 1].setOvul_forecast((byte)2); //create fertil Days before the positive test
					}
					
					if (listOfCalendarDay[i - 2].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i - 2].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i - 2].getNach_Kon_per() != 5){
						listOfCalendarDay[i - 2].setOvul_forecast((byte)2); //create fertil Days before the positive test
					}
					
					if (listOfCalendarDay[i - 3].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i - 3].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i - 3].getNach_Kon_per() != 5){
						listOfCalendarDay[i - 3].setOvul_forecast((byte)2); //create fertil Days before the positive test
					}
					if (listOfCalendarDay[i + 1].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i + 1].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i + 1].getNach_Kon_per() != 5){
						listOfCalendarDay[i + 1].setOvul_forecast((byte)2); //create fertil Days after the positive test
					}
					if (listOfCalendarDay[i + 2].getNach_Kon_per() != 1 &&
							listOfCalendarDay[i + 2].getNach_Kon_per() != 2 &&
							listOfCalendarDay[i + 2].getNach_Kon_per() != 5){
						listOfCalendarDay[i + 2].setOvul_forecast((byte)2); //create fertil Days after the positive test
					}
					
				}
			}
				
			// Reached only when a positive ovulation test was recorded.
			return listOfCalendarDay;
			
			}
			
			// Reached when no positive test exists, with the statistical forecast unchanged.
			return listOfCalendarDay;
			
 		}
		
		// Only reached when numDays is not positive, so null is returned.
		return listOfCalendarDay;
		
	}
}
