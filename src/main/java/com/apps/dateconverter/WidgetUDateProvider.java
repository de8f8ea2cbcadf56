/*
 * The Umm al-Qura widget: its own layout, its title and the UmmAlquraCalendar type.
 */
package com.apps.dateconverter;

import com.libs.calendars.CalendarTypes;

/** The Umm al-Qura home-screen widget. */
public class WidgetUDateProvider extends DateWidgetProvider {

	public WidgetUDateProvider() {
		super(R.layout.widget_u_date_layout, R.string.HijriiCalendar, CalendarTypes.UmmAlquraCalendar);
	}
}
