/*
 * An Umm al-Qura CalendarBase that hands every conversion and month length to java.time's
 * HijrahDate, so its results follow that chronology's month table.
 */
package com.libs.calendars;

import android.content.Context;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * The Umm al-Qura calendar, as the JDK's Hijrah-umalqura chronology holds it (1300 to 1600 AH).
 */
public class UmmAlquraCalendar extends CalendarBase {

    public UmmAlquraCalendar(Context context) {
        super(context);
        setDate(convertFromGregorianCalendarToThis());
    }

    public UmmAlquraCalendar(Context context, Date date) {
        super(context);
        setDate(convertFromGregorianCalendarToThis(convertFromJavaDateToCalendar(date, CalendarTypes.GergoCalendar)));
    }

    @Override
    public CalendarInfo convertFromThisToGregorianCalendar() {
        // Day 0 is the day before the first: start from day 1 and move by days.
        HijrahDate date = HijrahDate.of(getDate().getYear(), getDate().getMonth(), 1)
                .plus(getDate().getDay() - 1, ChronoUnit.DAYS);
        // LocalDate.from reads the same day as a Gregorian date.
        return DateTimeHelper.toCalendarInfo(LocalDate.from(date), CalendarTypes.GergoCalendar);
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis(CalendarInfo calendar) {
        // The Gregorian input first passes through DateTimeHelper.toLocalDate, so a day 0 or an
        // overflowing day is normalized before the lookup.
        return DateTimeHelper.toCalendarInfo(HijrahDate.from(DateTimeHelper.toLocalDate(calendar)),
                CalendarTypes.UmmAlquraCalendar);
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis() {
        return DateTimeHelper.toCalendarInfo(HijrahDate.now(), CalendarTypes.UmmAlquraCalendar);
    }

    @Override
    protected int getMonthLength() {
        // HijrahDate.of throws a DateTimeException for a year outside the chronology's range;
        // otherwise the month has 29 or 30 days.
        return HijrahDate.of(getDate().getYear(), getDate().getMonth(), 1).lengthOfMonth();
    }
}
