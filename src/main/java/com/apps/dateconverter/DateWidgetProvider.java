/*
 * Base class for the home-screen date widgets. Each subclass fixes a layout, a title string and a
 * calendar type, and the system's widget callbacks use them. onUpdate redraws each given widget
 * through UpdateCalenderWidget. onEnabled starts a daily repeating alarm and onDisabled stops it;
 * its broadcast goes to AlarmManagerBroadcastReceiver with the calendar type as an extra. Both
 * alarm calls rebuild an equal PendingIntent, which is how cancel finds the alarm that onEnabled
 * set.
 */
package com.apps.dateconverter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.libs.calendars.CalendarTypes;

import java.util.Calendar;

/**
 * Shared by the two home-screen widget providers: fills their widgets, and keeps the daily alarm
 * that redraws them from the first widget placed until the last goes.
 */
public abstract class DateWidgetProvider extends AppWidgetProvider {

	/**
	 * Resource ids that each UpdateCalenderWidget receives as they stand.
	 */
	private final int layout;
	private final int title;
	private final CalendarTypes calendarType;

	protected DateWidgetProvider(int layout, int title, CalendarTypes calendarType) {
		this.layout = layout;
		this.title = title;
		this.calendarType = calendarType;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			new UpdateCalenderWidget(context, appWidgetManager, appWidgetId, layout, title, calendarType).update();
		}
	}

	@Override
	public void onEnabled(Context context) {
		// The first trigger is the coming local midnight: today with the time cleared, plus one
		// day. A call at 15:20 fires at 00:00 of the next day, then every day after.
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		midnight.add(Calendar.DATE, 1);
		getAlarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, midnight.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, getAlarmIntent(context));
	}

	@Override
	public void onDisabled(Context context) {
		getAlarmManager(context).cancel(getAlarmIntent(context));
	}

	private AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private PendingIntent getAlarmIntent(Context context) {
		Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
		intent.putExtra("CalendarType", calendarType);
		// The request code is the type's ordinal, because PendingIntents that differ only in
		// extras count as equal. This keeps the two widgets' alarms apart, so one provider's
		// onDisabled cancels only its own.
		return PendingIntent.getBroadcast(context, calendarType.ordinal(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
