/*
 * A Gregorian CalendarBase built on LocalDate: the first constructor starts at today, the second
 * at a java.util.Date.
 */
package com.libs.calendars;

import android.content.Context;

import java.time.LocalDate;
import java.util.Date;

public class GregorianCalendar extends CalendarBase {

    public GregorianCalendar(Context context) {
        super(context);
        setDate(convertFromGregorianCalendarToThis());
    }

    public GregorianCalendar(Context context, Date date) {
        super(context);
        setDate(convertFromJavaDateToCalendar(date, CalendarTypes.GergoCalendar));
    }

    @Override
    public CalendarInfo convertFromThisToGregorianCalendar() {
        // Passing its own date through LocalDate normalizes it: February 30 of a leap year comes
        // back as March 1.
        return convertFromGregorianCalendarToThis(getDate());
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis(CalendarInfo calendar) {
        return DateTimeHelper.toCalendarInfo(DateTimeHelper.toLocalDate(calendar), CalendarTypes.GergoCalendar);
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis() {
        return DateTimeHelper.toCalendarInfo(LocalDate.now(), CalendarTypes.GergoCalendar);
    }

    @Override
    protected int getMonthLength() {
        // lengthOfMonth accounts for leap years, so February gives 28 or 29.
        return LocalDate.of(getDate().getYear(), getDate().getMonth(), 1).lengthOfMonth();
    }
}
