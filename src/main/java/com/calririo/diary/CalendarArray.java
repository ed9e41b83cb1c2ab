/*
 * Holds the record the calendar grid matches against each shown date. It stores one day's date
 * with its period, ovulation and cycle-count codes in compact byte and short fields, behind plain
 * getters and setters.
 */
package com.calririo.diary;

public  class CalendarArray {

    /**
     * Nothing checks the values. Month follows the 0-based numbering of Calendar.MONTH, so it
     * compares directly with it. CalendarAdapter matches records by Day, Month and Year and reads
     * only Nach_Kon_per, Ovul_forecast and Days_from_last_cycle.
     */
    public static class CalendarDay {
        private byte Day;//1-31
        private byte Month;//0-11
        private short Year;//calendar.get(Calendar.YEAR)
        private byte Nach_Kon_per; // 1, 2, 3 - period days, 5 - next period forecast
        private byte Ovul_test;
        private byte Ovul_forecast;// 1, 8 - ovulation, 2, 7 - fertile days
        private short Days_from_last_cycle;// shown in the calendar cell when greater than 0
        private short Nom_in_arrayList;

        public byte getDay() {
            return Day;
        }
        public byte getMonth() {
            return Month;
        }
        public short getYear() {
            return Year;
        }
        public byte getNach_Kon_per() {
            return Nach_Kon_per;
        }
        public byte getOvul_test() {
            return Ovul_test;
        }
        public byte getOvul_forecast() {
            return Ovul_forecast;
        }
        public short getDays_from_last_cycle() {
            return Days_from_last_cycle;
        }
        public short getNom_in_arrayList() {
            return Nom_in_arrayList;
        }
        /**
         * Setters take byte and short, so callers cast. A byte holds up to 127 and a short up to
         * 32767, and a larger value wraps when cast.
         */
        public void setDay(byte day) {Day = day;        }
        public void setMonth(byte mon) {Month = mon;        }

        public void setYear(short year) {            Year = year;        }
        public void setNach_Kon_per(byte nach_kon_per) {            Nach_Kon_per = nach_kon_per;        }
        public void setOvul_test(byte ovul_test) {            Ovul_test = ovul_test;        }
        public void setOvul_forecast(byte ovul_forecast) {            Ovul_forecast = ovul_forecast;        }
        public void setDays_from_last_cycle(short days_from_last_cycle) {            Days_from_last_cycle = days_from_last_cycle;        }
        public void setNom_in_arrayList(short nom_in_arrayList) {            Nom_in_arrayList = nom_in_arrayList;        }

    }


}
