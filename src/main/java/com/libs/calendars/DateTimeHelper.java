/*
 * Static helpers shared by the calendars: localized month names from the library's resources, the
 * fixed year range 1900 to 2050, and conversions between CalendarInfo and java.time dates.
 */
package com.libs.calendars;

import android.content.Context;

import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.time.temporal.ChronoField;

import sa.com.libs.calendars.R;

public class DateTimeHelper {

    public static String[] getGregorianMonthsName(Context context) {
        return context.getResources().getStringArray(R.array.GregorianMonthsName);
    }

    public static String[] getGregorianMonthsShortName(Context context) {
        return context.getResources().getStringArray(R.array.GregorianMonthsShortName);
    }

    public static String[] getHijriMonthsName(Context context) {
        return context.getResources().getStringArray(R.array.HijriMonthsName);
    }

    public static String[] getHijriMonthsShortName(Context context) {
        return context.getResources().getStringArray(R.array.HijriMonthsShortName);
    }

    public static int getMinYear() {
        return 1900;
    }

    public static int getMaxYear() {
        return 2050;
    }

    /**
     * Weekday of a Gregorian date: 1 is Sunday and 7 Saturday, the order of the Days array.
     */
    public static int getDayOrder(int year, int month, int day) {
        // DayOfWeek runs from Monday 1 to Sunday 7, and % 7 + 1 turns Sunday into 1, Monday into 2
        // and Saturday into 7.
        return toLocalDate(new CalendarInfo(year, month, day, CalendarTypes.GergoCalendar)).getDayOfWeek().getValue() % 7 + 1;
    }

    /**
     * Reads the fields as a Gregorian date; day 0 is the day before the first of the month.
     */
    static LocalDate toLocalDate(CalendarInfo date) {
        // Adding day − 1 to the first of the month turns day 0 into the previous month's last day.
        // It also lets a day that is too large roll into the next month, where LocalDate.of alone
        // would throw.
        return LocalDate.of(date.getYear(), date.getMonth(), 1).plusDays(date.getDay() - 1);
    }

    static CalendarInfo toCalendarInfo(ChronoLocalDate date, CalendarTypes type) {
        // Reading ChronoField values works for LocalDate and HijrahDate alike; the time fields
        // stay at 0.
        return new CalendarInfo(date.get(ChronoField.YEAR), date.get(ChronoField.MONTH_OF_YEAR),
                date.get(ChronoField.DAY_OF_MONTH), type);
    }
}
