/*
 * Abstract base for the Hijri, Umm al-Qura and Gregorian calendars. Each instance holds one
 * CalendarInfo and converts between calendars by way of the Gregorian calendar, which every
 * subclass must convert to and from. The static getInstance factories pick the subclass from a
 * calendar type. The shared methods then build month-name, year and day lists, weekday names and
 * java.util.Date values from the held date, choosing the name arrays by that date's calendar type.
 */
package com.libs.calendars;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sa.com.libs.calendars.R;

public abstract class CalendarBase {
    /**
     * The held date; its calendar type decides which name arrays and year range the list methods
     * use.
     */
    protected CalendarInfo _Date;
    protected Context context;

    /**
     * Starts from a fresh CalendarInfo so that _Date is never null after construction.
     */
    public CalendarBase(Context context) {
        setDate(new CalendarInfo());
        this.context = context;

    }

    /**
     * Picks the subclass from the date's own calendar type, then stores that same CalendarInfo
     * object rather than a copy. A type not listed leaves cal null, and setDate then throws
     * NullPointerException.
     */
    public static CalendarBase getInstance(Context context, CalendarInfo date) {
        CalendarBase cal = null;
        switch (date.getCalendarType()) {
            case HijriCalendar:
                cal = new HijriCalendar(context);
                break;
            case UmmAlquraCalendar:
                cal = new UmmAlquraCalendar(context);
                break;
            case GergoCalendar:
                cal = new GregorianCalendar(context);
                break;
        }

        cal.setDate(date);
        return cal;
    }


    /**
     * The instance keeps whatever date its subclass constructor set up.
     */
    public static CalendarBase getInstance(Context context, CalendarTypes type) {
        CalendarBase cal = null;
        switch (type) {
            case HijriCalendar:
                cal = new HijriCalendar(context);
                break;
            case UmmAlquraCalendar:
                cal = new UmmAlquraCalendar(context);
                break;
            case GergoCalendar:
                cal = new GregorianCalendar(context);
                break;
        }

        cal.setDate(cal.getDate());
        return cal;
    }

    /**
     * Same selection as above, but each subclass builds its date from the given java.util.Date.
     */
    public static CalendarBase getInstance(Context context, CalendarTypes type, Date date) {
        CalendarBase cal = null;
        switch (type) {
            case HijriCalendar:
                cal = new HijriCalendar(context, date);
                break;
            case UmmAlquraCalendar:
                cal = new UmmAlquraCalendar(context, date);
                break;
            case GergoCalendar:
                cal = new GregorianCalendar(context, date);
                break;
        }

        cal.setDate(cal.getDate());
        return cal;
    }


    /**
     * Builds a temporary instance of the chosen subclass only to copy its starting date into this
     * object.
     */
    public CalendarBase(Context context, CalendarTypes type) {

        CalendarBase cal = null;
        switch (type) {
            case HijriCalendar:
                cal = new HijriCalendar(context);
                break;
            case UmmAlquraCalendar:
                cal = new UmmAlquraCalendar(context);
                break;
            case GergoCalendar:
                cal = new GregorianCalendar(context);
                break;
        }

        setDate(cal.getDate());


    }


    public abstract CalendarInfo convertFromThisToGregorianCalendar();

    public abstract CalendarInfo convertFromGregorianCalendarToThis(CalendarInfo calendar);

    public abstract CalendarInfo convertFromGregorianCalendarToThis();

    protected abstract int getMonthLength();

    /**
     * Converts this calendar's date into another calendar's type by going through Gregorian. For
     * example, Hijri to Umm al-Qura runs Hijri to Gregorian to Umm al-Qura.
     */
    public CalendarInfo convertFromThisToInput(CalendarBase calendar) {

        CalendarInfo date = this.convertFromThisToGregorianCalendar();
        return calendar.convertFromGregorianCalendarToThis(date);

    }

    /**
     * The reverse of convertFromThisToInput: the argument's date goes to Gregorian, then into this
     * calendar's type.
     */
    public CalendarInfo convertFromInputToThis(CalendarBase calendar)
    {

        CalendarInfo date = calendar.convertFromThisToGregorianCalendar();

        return this.convertFromGregorianCalendarToThis(date);
    }

    public void setDate(CalendarInfo date) {
        _Date = date;
    }

    public CalendarInfo getDate() {
        return _Date;
    }



    public Date convertFromCalendarToJavaDate(CalendarInfo calendar)
    {
        Calendar cal = Calendar.getInstance();
        // java.util.Calendar months are zero-based, so month 3 (March) is set as 2; the time zone
        // is the device default.
        cal.set(calendar.getYear(), calendar.getMonth()-1, calendar.getDay(), calendar.getHours(), calendar.getMinutes(), calendar.getSeconds());
        return cal.getTime();
    }

    public CalendarInfo convertFromJavaDateToCalendar(Date date, CalendarTypes type)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR is on the 12-hour clock, with AM_PM passed separately. For example, 15:30 gives
        // hour 3, minute 30 and AM_PM 1.
        return new CalendarInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE),calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.AM_PM), type);
    }

    /**
     * Same as the overload above, but the result takes the calendar type of the held date.
     */
    public CalendarInfo convertFromJavaDateToCalendar(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return new CalendarInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE),calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.AM_PM), _Date.getCalendarType());
    }

    public Date getJavaDate()
    {
        return  convertFromCalendarToJavaDate(_Date);
    }


    /**
     * Hijri and Umm al-Qura share the Hijri names. With withNumber, each entry gets its 1-based
     * position as a prefix, so the first name becomes "1 : " plus the name.
     */
    public String[] getMonthsName(boolean withNumber, boolean isShort) {

        String[] names = null;

        if (_Date.getCalendarType() == CalendarTypes.GergoCalendar) {
            if (isShort) {
                names = DateTimeHelper.getGregorianMonthsShortName(context);
            } else {
                names = DateTimeHelper.getGregorianMonthsName(context);
            }
        }

        if (_Date.getCalendarType() == CalendarTypes.HijriCalendar) {
            if (isShort) {
                names = DateTimeHelper.getHijriMonthsShortName(context);
            } else {
                names = DateTimeHelper.getHijriMonthsName(context);
            }
        }

        if (_Date.getCalendarType() == CalendarTypes.UmmAlquraCalendar) {
            if (isShort) {
                names = DateTimeHelper.getHijriMonthsShortName(context);
            } else {
                names = DateTimeHelper.getHijriMonthsName(context);
            }
        }

        if (withNumber) {
            for (int i = 0; i < names.length; i++) {
                names[i] = Integer.toString(i + 1) + " : " + names[i];
            }
        }
        return names;
    }


    /**
     * Starts from DateTimeHelper's Gregorian year bounds; Gregorian dates use them unchanged.
     */
    public String[] getYears() {

        int minYear = DateTimeHelper.getMinYear();
        int maxYear = DateTimeHelper.getMaxYear();

        if (_Date.getCalendarType() == CalendarTypes.GergoCalendar) {
        }

        // Hijri calendars convert the Gregorian year range into their own years
        if (_Date.getCalendarType() == CalendarTypes.HijriCalendar) {
            HijriCalendar cal = new HijriCalendar(context);
            minYear = cal.convertFromGregorianCalendarToThis(
                    new CalendarInfo(minYear, 1, 1, CalendarTypes.HijriCalendar)).getYear();
            maxYear = cal.convertFromGregorianCalendarToThis(
                    new CalendarInfo(maxYear, 1, 1, CalendarTypes.HijriCalendar)).getYear();
        }

        if (_Date.getCalendarType() == CalendarTypes.UmmAlquraCalendar) {
            UmmAlquraCalendar cal = new UmmAlquraCalendar(context);
            minYear = cal.convertFromGregorianCalendarToThis(
                    new CalendarInfo(minYear, 1, 1, CalendarTypes.UmmAlquraCalendar)).getYear();
            maxYear = cal.convertFromGregorianCalendarToThis(
                    new CalendarInfo(maxYear, 1, 1, CalendarTypes.UmmAlquraCalendar)).getYear();
        }

        List<String> years = new ArrayList<String>();
        // Both bounds are included: bounds 1900 and 2050 give 1900 to 2050, 151 entries.
        for (int i = minYear; i <= maxYear; i++) {
            years.add(Integer.toString(i));
        }

        return years.toArray(new String[]{});
    }

    /**
     * The days run from 1 to getMonthLength(), each optionally followed by its weekday name from
     * the Days array.
     */
    public String[] getDays(Context context, boolean withName) {
        List<String> days = new ArrayList<String>();
        String[] daysName = null;

        if (withName) {
            daysName = context.getResources().getStringArray(R.array.Days);
        }

        // Day 0 of the month gives the weekday just before the first day
        CalendarBase tempCal = getInstance(context, new CalendarInfo(getDate().getYear(), getDate().getMonth(), 0, getDate().getCalendarType()));

        CalendarInfo gregorianCalendar = tempCal.convertFromThisToGregorianCalendar();
        // dayOrder is 1-based, as getDayName shows. If day 0 has order 3 (array index 2), then day
        // 1 gets index (1+3-1)%7 = 3, the next weekday.
        int dayOrder = DateTimeHelper.getDayOrder(gregorianCalendar.getYear(), gregorianCalendar.getMonth(), gregorianCalendar.getDay());
        int daysCount = getMonthLength();
        for (int i = 1; i <= daysCount; i++) {
            days.add((Integer.toString(i)
                    + (withName ? " : " + daysName[(i + dayOrder - 1) % 7] : "")));
        }

        return days.toArray(new String[0]);
    }

    /**
     * With withName false, no name array is read and the context argument is not needed for names.
     */
    public String[] getDays() {

        return getDays(null, false);
    }

    /**
     * Converts the held date to Gregorian to find its weekday; dayOrder 1 maps to the first entry
     * of the Days array.
     */
    public String getDayName()
    {
        String[] daysName = context.getResources().getStringArray(R.array.Days);
        CalendarInfo gregorianCalendar = this.convertFromThisToGregorianCalendar();
        int dayOrder = DateTimeHelper.getDayOrder(gregorianCalendar.getYear(), gregorianCalendar.getMonth(), gregorianCalendar.getDay());
        return daysName[dayOrder-1];
    }

    /**
     * Uses the same name choice as getMonthsName, but returns only the held month's entry, where
     * month 1 is index 0.
     */
    public String getMonthName(boolean isShort)
    {
        String[] names = null;

        if (_Date.getCalendarType() == CalendarTypes.GergoCalendar) {
            if (isShort) {
                names = DateTimeHelper.getGregorianMonthsShortName(context);
            } else {
                names = DateTimeHelper.getGregorianMonthsName(context);
            }
        }

        if (_Date.getCalendarType() == CalendarTypes.HijriCalendar) {
            if (isShort) {
                names = DateTimeHelper.getHijriMonthsShortName(context);
            } else {
                names = DateTimeHelper.getHijriMonthsName(context);
            }
        }

        if (_Date.getCalendarType() == CalendarTypes.UmmAlquraCalendar) {
            if (isShort) {
                names = DateTimeHelper.getHijriMonthsShortName(context);
            } else {
                names = DateTimeHelper.getHijriMonthsName(context);
            }
        }

       return names[getDate().getMonth() - 1];
    }

    /**
     * Returns the held year's position in getYears(). With years from 1900 to 2050, year 1905
     * gives 5; a year outside the range gives the list length, here 151.
     */
    public int getYearIndex() {
        int i = 0;
        for (String y : getYears()) {
            if (Integer.parseInt(y) == _Date.getYear()) {
                return i;
            } else {
                i++;
            }
        }
        return i;
    }
}
