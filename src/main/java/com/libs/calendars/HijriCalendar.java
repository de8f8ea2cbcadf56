/*
 * An arithmetic Hijri CalendarBase. Both directions go through a day count from EPOCH, which
 * java.time turns into a Gregorian date.
 */
package com.libs.calendars;

import android.content.Context;

import java.time.LocalDate;
import java.util.Date;

/**
 * The tabular (arithmetic, civil) Hijri calendar: 30-year cycles with 11 leap years, odd months of
 * 30 days, even months of 29, and 30 days in month 12 of a leap year.
 */
public class HijriCalendar extends CalendarBase {

    /** Epoch day (days from 1970-01-01) of 1 Muharram 1 AH, 16 July 622 in the Julian calendar. */
    private static final long EPOCH = -492148;

    public HijriCalendar(Context context) {
        super(context);
        setDate(convertFromGregorianCalendarToThis());
    }

    public HijriCalendar(Context context, Date date) {
        super(context);
        setDate(convertFromGregorianCalendarToThis(convertFromJavaDateToCalendar(date, CalendarTypes.GergoCalendar)));
    }

    /** Days from the epoch to the given day; day 0 is the day before the first. */
    private static long daysFromEpoch(int year, int month, int day) {
        // (59(month − 1) + 1) / 2 adds 30 and 29 days in turn: month 2 gives 30, month 3 gives 59
        // and month 4 gives 89. floorDiv(3 + 11·year, 30) counts the leap days of earlier years: 0
        // for year 2, and 1 for year 3 because year 2 is a leap year.
        return (year - 1) * 354L + Math.floorDiv(3 + 11L * year, 30) + (59L * (month - 1) + 1) / 2 + day - 1;
    }

    @Override
    public CalendarInfo convertFromThisToGregorianCalendar() {
        long days = daysFromEpoch(getDate().getYear(), getDate().getMonth(), getDate().getDay());
        return DateTimeHelper.toCalendarInfo(LocalDate.ofEpochDay(EPOCH + days), CalendarTypes.GergoCalendar);
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis(CalendarInfo calendar) {
        long days = DateTimeHelper.toLocalDate(calendar).toEpochDay() - EPOCH;
        // 10631 is the number of days in a 30-year cycle, 30 × 354 + 11; this estimate puts day
        // count 0 in year 1.
        int year = (int) Math.floorDiv(30 * days + 10646, 10631);
        int month = 12;
        // Steps back from month 12 to the last month that begins on or before the day count; for
        // day count 0 it stops at month 1, which gives day 1.
        while (month > 1 && daysFromEpoch(year, month, 1) > days) {
            month--;
        }
        int day = (int) (days - daysFromEpoch(year, month, 1)) + 1;
        return new CalendarInfo(year, month, day, CalendarTypes.HijriCalendar);
    }

    @Override
    public CalendarInfo convertFromGregorianCalendarToThis() {
        return convertFromGregorianCalendarToThis(DateTimeHelper.toCalendarInfo(LocalDate.now(), CalendarTypes.GergoCalendar));
    }

    @Override
    protected int getMonthLength() {
        int month = getDate().getMonth();
        // Agrees with the leap days counted in daysFromEpoch: year 2 gives (14 + 22) % 30 = 6, a
        // leap year, while year 1 gives 25, a common year.
        boolean leapYear = (14 + 11 * getDate().getYear()) % 30 < 11;
        return month % 2 == 1 || (month == 12 && leapYear) ? 30 : 29;
    }
}
