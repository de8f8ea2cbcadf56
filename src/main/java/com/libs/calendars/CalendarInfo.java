/*
 * A plain holder for a date, a time and the calendar type, passed between the calendars and the
 * views.
 */
package com.libs.calendars;

/**
 * One date of one calendar type; the month is 1-based.
 */
public class CalendarInfo {
    private int year;
    private int month;
    private int day;
    private int hours;
    private int minutes;
    private int seconds;
    private int amPm;
    private CalendarTypes calendarType;

    /**
     * Leaves every number at 0 and the type null.
     */
    public CalendarInfo() {
    }

    public CalendarInfo(int year, int month, int day, CalendarTypes calendarType) {
        // The date-only form sets all the time fields to 0.
        this(year, month, day, 0, 0, 0, 0, calendarType);
    }

    public CalendarInfo(int year, int month, int day, int hours, int minutes, int seconds, int amPm,
                        CalendarTypes calendarType) {
        // No field is checked. Day 0, or a day past the month's end, is kept as given, and the
        // converters read such values relative to the first of the month.
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.amPm = amPm;
        this.calendarType = calendarType;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public CalendarTypes getCalendarType() {
        return calendarType;
    }

    @Override
    public CalendarInfo clone() {
        // Builds a new object with all eight fields, so changes to the copy never reach the
        // original.
        return new CalendarInfo(year, month, day, hours, minutes, seconds, amPm, calendarType);
    }
}
