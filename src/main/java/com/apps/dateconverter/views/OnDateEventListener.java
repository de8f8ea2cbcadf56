/*
 * A callback that receives a CalendarBase date through onClick.
 */
package com.apps.dateconverter.views;

import com.libs.calendars.CalendarBase;

public interface OnDateEventListener {
    void onClick(CalendarBase date);
}
