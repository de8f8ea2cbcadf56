/*
 * Redraws one home-screen date widget when a broadcast carries a "CalendarType" serializable
 * extra, holding a partial wake lock so the CPU stays awake for the work. A Gregorian value
 * refreshes WidgetGDateProvider's widgets and an Umm al-Qura value refreshes
 * WidgetUDateProvider's, both through UpdateCalenderWidget.update().
 */
package com.apps.dateconverter;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.libs.calendars.CalendarTypes;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
		// The lock is held across the whole switch and released only after the widget update has
		// been pushed.
		wl.acquire();

		final CalendarTypes calType = (CalendarTypes) intent
				.getSerializableExtra("CalendarType");

		// An intent without the extra skips the update but still releases the lock.
		if (calType != null) {
			final AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
	
			switch (calType) {
			case GergoCalendar: {
				UpdateCalenderWidget gWidget = new UpdateCalenderWidget(
						context, appWidgetManager, WidgetGDateProvider.class,
						R.layout.widget_g_date_layout, R.string.GregorianCalendar, CalendarTypes.GergoCalendar);
				gWidget.update();
				break;
			}
			case UmmAlquraCalendar: {
				UpdateCalenderWidget uWidget = new UpdateCalenderWidget(
						context, appWidgetManager, WidgetUDateProvider.class,
						R.layout.widget_u_date_layout, R.string.HijriiCalendar,CalendarTypes.UmmAlquraCalendar);
				uWidget.update();
				break;
			}
			// Other calendar types redraw no widget.
			default:
				break;
			}
		}
		wl.release();
	}
}
