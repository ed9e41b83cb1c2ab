/*
 * Plain holders for diary rows: WoDiery carries every column, while each smaller class carries one
 * reading with the period mark and the date parts, so a screen gets only what it uses. An object
 * starts at Java defaults and is filled field by field through setters; no setter checks its value
 * and nothing keeps fields in step. The date parts feed date arithmetic elsewhere: page_statistics
 * passes year, zero-based month and day straight to a UTC Calendar and subtracts the day numbers
 * it gets. The period mark and the ovulation flag drive both those statistics and the period lines
 * on the graphs.
 */
package com.database;

/**
 * Row holders filled by ManController's readers, one class per reader. Day, month (zero-based,
 * as Calendar.MONTH) and year mirror the WoDiery columns of the same names.
 */
public class DatabaseDiary {

	/**
	 * One full WoDiery row (readALLWoDiery, readALLWoDieryForDay).
	 */
	public static class WoDiery {
		/**
		 * Row id as set by the reader; none of the smaller holders carries an id, so only WoDiery
		 * can name the row it came from.
		 */
		private long id;
		private long date;// millis; 0 once converted to day, month, year
		private String note;
		/**
		 * In the matching WoDieryForecast column page_statistics looks only for 1 and 2, so a 3
		 * neither opens nor closes a period there.
		 */
		private int nachKonPer;// 1 period start, 2 end, 3 period day
		private String symptoms;
		private String mood;
		private String tablet;
		private int sex;
		/**
		 * On the graph 366 is drawn as 36.6 and 367000 as 36.7: a value above 1000 is read as
		 * ten-thousandths, otherwise as tenths; 0 means nothing measured.
		 */
		private int temp;
		/**
		 * Weight in tenths: 612 is drawn as 61.2, and 0 means nothing was weighed that day.
		 */
		private int weight;
		private int waist;
		private int chest;
		private int hip;
		private String pressure;
		private int heartrate;
		private int tempUnit;
		private int weightUnit;
		private int lengthWaistUnit;
		private int lengthChestUnit;
		private int lengthHipUnit;
		private int day;
		private int month;
		private int year;
		/**
		 * 1 marks a positive ovulation test on this row's day.
		 */
		private int ovulTest;
		private int menstruation;
		/**
		 * On the graph in hundredths: 3750 is drawn as 37.5 and 150 as 1.5.
		 */
		private int par1;// userpar1
		private int par2;// userpar2
		private int par3;// userpar3
		private int condom;

		/**
		 * Fields stay 0 or null until their setters run, so an unset measure reads the same as one
		 * stored as 0.
		 */
		public WoDiery() {
		}

		public long getId() {return id;}
		public long getDate() {return date;}
		public String getNote() {return note;}
		public int getNachKonPer() {return nachKonPer;}
		public String getSymptoms() {return symptoms;}
		public String getMood() {return mood;}
		public String getTablet() {return tablet;}
		public int getSex() {return sex;}
		public int getTemp() {return temp;}
		public int getWeight() {return weight;}
		public int getWaist() {return waist;}
		public int getChest() {return chest;}
		public int getHip() {return hip;}
		public String getPressure() {return pressure;}
		public int getHeartrate() {return heartrate;}
		public int getTempUnit() {return tempUnit;}
		public int getWeightUnit() {return weightUnit;}
		public int getLengthWaistUnit() {return lengthWaistUnit;}
		public int getLengthChestUnit() {return lengthChestUnit;}
		public int getLengthHipUnit() {return lengthHipUnit;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}
		public int getOvulTest() {return ovulTest;}
		public int getMenstruation() {return menstruation;}
		// Read back what setPar1..3 stored.
		public int getUserPar1() {return par1;}
		public int getUserPar2() {return par2;}
		public int getUserPar3() {return par3;}
		public int getCondom() {return condom;}

		public void setId(long id) {this.id = id;}
		public void setDate(long date) {this.date = date;}
		public void setNote(String note) {this.note = note;}
		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setSymptoms(String symptoms) {this.symptoms = symptoms;}
		public void setMood(String mood) {this.mood = mood;}
		public void setTablet(String tablet) {this.tablet = tablet;}
		public void setSex(int sex) {this.sex = sex;}
		public void setTemp(int temp) {this.temp = temp;}
		public void setWeight(int weight) {this.weight = weight;}
		public void setWaist(int waist) {this.waist = waist;}
		public void setChest(int chest) {this.chest = chest;}
		public void setHip(int hip) {this.hip = hip;}
		public void setPressure(String pressure) {this.pressure = pressure;}
		public void setHeartrate(int heartrate) {this.heartrate = heartrate;}
		public void setTempUnit(int tempUnit) {this.tempUnit = tempUnit;}
		public void setWeightUnit(int weightUnit) {this.weightUnit = weightUnit;}
		public void setLengthWaistUnit(int lengthWaistUnit) {this.lengthWaistUnit = lengthWaistUnit;}
		public void setLengthChestUnit(int lengthChestUnit) {this.lengthChestUnit = lengthChestUnit;}
		public void setLengthHipUnit(int lengthHipUnit) {this.lengthHipUnit = lengthHipUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
		public void setOvulTest(int ovulTest) {this.ovulTest = ovulTest;}
		public void setMenstruation(int menstruation) {this.menstruation = menstruation;}
		public void setPar1(int par1) {this.par1 = par1;}
		public void setPar2(int par2) {this.par2 = par2;}
		public void setPar3(int par3) {this.par3 = par3;}
		public void setCondom(int condom) {this.condom = condom;}
	}

	/**
	 * A row with a period mark (readALLWoDieryForecast).
	 */
	public static class WoDieryForecast {
		/**
		 * page_statistics reads 1 as a start and 2 as an end, and starts on the same day count
		 * once. Worked: starts on days 0 and 30 with ends on days 4 and 35 give periods of 5 and 6
		 * days, whose mean 5.5 rounds to 6.
		 */
		private int nachKonPer;
		/**
		 * The month below is zero-based: year 2015, month 1, day 5 is 5 February 2015.
		 * page_statistics turns the three into days since the epoch, so only differences between
		 * rows matter.
		 */
		private int day;
		private int month;
		private int year;
		/**
		 * 1 is a positive test. Worked: a test on day 18 followed by a start on day 30 gives a
		 * luteal length of 12. A test with no later start adds nothing, and the search runs
		 * forward in list order from the test, so a start placed earlier in the list is not found
		 * even if its date is later.
		 */
		private int ovulTest;

		public WoDieryForecast() {
		}

		public int getNachKonPer() {return nachKonPer;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}
		public int getOvulTest() {return ovulTest;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
		public void setOvulTest(int ovulTest) {this.ovulTest = ovulTest;}
	}

	/**
	 * Weight graph row (readALLWoDieryGraphWeight).
	 */
	public static class WoDieryWeight {
		/**
		 * 1 puts a period-start line at this day on the weight graph even when the weight is 0; a
		 * 3, a plain period day, puts none.
		 */
		private int nachKonPer;
		/**
		 * Tenths, as in WoDiery: 605 is drawn as 60.5. A 0 gives no dot, which keeps rows saved
		 * only for a period mark off the line.
		 */
		private int weight;
		private int weightUnit;
		private int day;
		private int month;
		private int year;

		public WoDieryWeight() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getWeight() {return weight;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setWeight(int weight) {this.weight = weight;}
		public void setWeightUnit(int weightUnit) {this.weightUnit = weightUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * Waist graph row (readALLWoDieryWaist).
	 */
	public static class WoDieryWaist {
		private int nachKonPer;
		/**
		 * With no waist recorded anywhere the waist graph draws no dot, yet the period starts
		 * among these rows are still marked.
		 */
		private int waist;
		private int lengthWaistUnit;
		private int day;
		private int month;
		private int year;

		public WoDieryWaist() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getWaist() {return waist;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setWaist(int waist) {this.waist = waist;}
		public void setLengthWaistUnit(int lengthWaistUnit) {this.lengthWaistUnit = lengthWaistUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * Temperature graph row (readALLWoDieryGraphTemp).
	 */
	public static class WoDieryTemp {
		private int nachKonPer;
		/**
		 * Same encoding as WoDiery's temp: 366 and 367000 both come out as tenths of a degree,
		 * 36.6 and 36.7.
		 */
		private int temp;
		private int tempUnit;
		private int day;
		private int month;
		private int year;

		public WoDieryTemp() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getTemp() {return temp;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setTemp(int temp) {this.temp = temp;}
		public void setTempUnit(int tempUnit) {this.tempUnit = tempUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * Chest graph row (readALLWoDieryGraphChest).
	 */
	public static class WoDieryChest {
		private int nachKonPer;
		private int chest;
		private int lengthChestUnit;
		private int day;
		private int month;
		private int year;

		public WoDieryChest() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getChest() {return chest;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setChest(int chest) {this.chest = chest;}
		public void setLengthChestUnit(int lengthChestUnit) {this.lengthChestUnit = lengthChestUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * Hip graph row (readALLWoDieryGraphHip).
	 */
	public static class WoDieryHip {
		private int nachKonPer;
		private int hip;
		private int lengthHipUnit;
		private int day;
		private int month;
		private int year;

		public WoDieryHip() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getHip() {return hip;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setHip(int hip) {this.hip = hip;}
		public void setLengthHipUnit(int lengthHipUnit) {this.lengthHipUnit = lengthHipUnit;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * User parameter 1 graph row (readALLWoDieryGraphPar1).
	 */
	public static class WoDieryPar1 {
		private int nachKonPer;
		/**
		 * In hundredths: 3750 is drawn as 37.5. A wide range does not pull the 0 of a period-only
		 * row onto the graph; such rows draw no dot.
		 */
		private int par1;
		private int day;
		private int month;
		private int year;

		public WoDieryPar1() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getPar1() {return par1;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setPar1(int par1) {this.par1 = par1;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * User parameter 2 graph row (readALLWoDieryGraphPar2).
	 */
	public static class WoDieryPar2 {
		private int nachKonPer;
		private int par2;
		private int day;
		private int month;
		private int year;

		public WoDieryPar2() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getPar2() {return par2;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setPar2(int par2) {this.par2 = par2;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}

	/**
	 * User parameter 3 graph row (readALLWoDieryGraphPar3).
	 */
	public static class WoDieryPar3 {
		private int nachKonPer;
		/**
		 * Like par1 and par2, one user value paired with the period mark, so a single row yields
		 * both the dot and the period line.
		 */
		private int par3;
		private int day;
		private int month;
		private int year;

		public WoDieryPar3() {
		}

		public int getNachKonper() {return nachKonPer;}
		public int getPar3() {return par3;}
		public int getDay() {return day;}
		public int getMonth() {return month;}
		public int getYear() {return year;}

		public void setNachKonper(int nachKonPer) {this.nachKonPer = nachKonPer;}
		public void setPar3(int par3) {this.par3 = par3;}
		public void setDay(int day) {this.day = day;}
		public void setMonth(int month) {this.month = month;}
		public void setYear(int year) {this.year = year;}
	}
}
