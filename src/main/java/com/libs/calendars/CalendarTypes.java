/*
 * The three calendar kinds; the widget alarms use the ordinal as their request code.
 */
package com.libs.calendars;

public enum CalendarTypes {
    HijriCalendar, UmmAlquraCalendar, GergoCalendar
}
