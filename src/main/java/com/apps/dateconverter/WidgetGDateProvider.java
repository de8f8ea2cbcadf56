/*
 * The Gregorian widget: its own layout, its title and the GergoCalendar type.
 */
package com.apps.dateconverter;

import com.libs.calendars.CalendarTypes;

/** The Gregorian home-screen widget. */
public class WidgetGDateProvider extends DateWidgetProvider {

	public WidgetGDateProvider() {
		super(R.layout.widget_g_date_layout, R.string.GregorianCalendar, CalendarTypes.GergoCalendar);
	}
}
