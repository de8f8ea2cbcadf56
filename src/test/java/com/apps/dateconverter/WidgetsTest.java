/*
 * Drives the two home-screen date widget providers under Robolectric and checks what they draw,
 * where a click leads, and how their daily alarm is scheduled, cancelled and fired. Widgets are
 * placed through the shadow widget manager. The nested shadow forwards provider-wide updates to
 * each placed widget, so a redraw sent for a whole provider shows up in getViewFor. Alarms are
 * read back from the shadow alarm manager and fired by sending their pending intent, and the main
 * looper is then idled so the broadcast is handled.
 */
package com.apps.dateconverter;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.apps.dateconverter.common.CommonHelper;
import com.libs.calendars.CalendarTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

import static com.apps.dateconverter.AppLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.ShadowProviderUpdates.class)
public class WidgetsTest {

	/** Robolectric's widget manager leaves out the update of a whole provider, which the receiver makes. */
	@Implements(AppWidgetManager.class)
	public static class ShadowProviderUpdates extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Forwards to the per-id overload with every id the shadow holds for that provider, so
			// each placed widget of that provider gets the new views.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the application's widget manager: createWidget places a widget, and getViewFor
	 * returns the view it currently shows.
	 */
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	/**
	 * Shadow of the alarm service, read to see what the providers scheduled or cancelled.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	@Before
	public void setUp() {
		// Runs before every test so CommonHelper has the application's default preferences to work
		// with.
		CommonHelper.SetSettings(PreferenceManager.getDefaultSharedPreferences(app));
	}

	private String[] array(int id) {
		return app.getResources().getStringArray(id);
	}

	private TextView day(int widgetId) {
		// Looks up the day text inside the view a widget currently shows; the third test writes
		// into it to tell whether a redraw happened.
		return (TextView) widgets.getViewFor(widgetId).findViewById(R.id.tvDay);
	}

	@Test
	public void placedWidgetsShowTodayAndOpenTheApp() {
		int gregorian = widgets.createWidget(WidgetGDateProvider.class, R.layout.widget_g_date_layout);
		int ummAlqura = widgets.createWidget(WidgetUDateProvider.class, R.layout.widget_u_date_layout);
		LocalDate today = LocalDate.now();
		// getValue runs from 1 for Monday to 7 for Sunday, so % 7 turns Sunday into 0 and leaves
		// Monday at 1: the Days array is read as starting with Sunday.
		String dayName = array(R.array.Days)[today.getDayOfWeek().getValue() % 7];
		assertEquals("Gregorian calendar, " + today.getDayOfMonth() + ", " + dayName + ", "
				+ array(R.array.GregorianMonthsName)[today.getMonthValue() - 1], text(widgets.getViewFor(gregorian)));
		// java.time's Hijrah chronology follows the Umm al-Qura calendar, so it gives the expected
		// day and month for the second widget.
		HijrahDate hijri = HijrahDate.from(today);
		assertEquals("Umm al-Qura calendar, " + hijri.get(ChronoField.DAY_OF_MONTH) + ", " + dayName + ", "
				+ array(R.array.HijriMonthsName)[hijri.get(ChronoField.MONTH_OF_YEAR) - 1], text(widgets.getViewFor(ummAlqura)));

		// Clicking the widget's root view must start MainActivity.
		widgets.getViewFor(ummAlqura).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theFirstWidgetSchedulesTheDailyAlarmAndTheLastCancelsIt() throws Exception {
		new WidgetUDateProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The first alarm falls at the next local midnight and then repeats daily; a run at any
		// time on a Monday, for example, expects Tuesday 00:00 in the system zone.
		assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
				alarm.getTriggerAtMs());
		// The alarm's pending intent targets AlarmManagerBroadcastReceiver and names, in its
		// CalendarType extra, the calendar whose widgets it redraws.
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmManagerBroadcastReceiver.class.getName(), broadcast.getComponent().getClassName());
		assertEquals(CalendarTypes.UmmAlquraCalendar, broadcast.getSerializableExtra("CalendarType"));

		// Disabling, which the widget manager sends when the provider's last widget is removed,
		// must cancel the alarm and leave none scheduled.
		new WidgetUDateProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void theAlarmRedrawsTheWidgetsOfItsCalendarOnly() throws Exception {
		int gregorian = widgets.createWidget(WidgetGDateProvider.class, R.layout.widget_g_date_layout);
		int ummAlqura = widgets.createWidget(WidgetUDateProvider.class, R.layout.widget_u_date_layout);
		// Keeps the freshly drawn Gregorian day, then overwrites both day texts so any later
		// redraw can be told apart.
		String gregorianDay = day(gregorian).getText().toString();
		day(gregorian).setText("yesterday");
		day(ummAlqura).setText("yesterday");

		// A broadcast without a CalendarType extra must leave the Gregorian widget untouched.
		app.sendBroadcast(new Intent(app, AlarmManagerBroadcastReceiver.class));
		// Broadcasts are delivered on the main looper, so it is idled before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("yesterday", day(gregorian).getText().toString());

		// Enabling the Gregorian provider schedules its own alarm, the only one in this test, so
		// firing it sends the Gregorian calendar type.
		new WidgetGDateProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		alarms.peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(gregorianDay, day(gregorian).getText().toString());
		// The Umm al-Qura widget keeps the overwritten text because the alarm names only the
		// Gregorian calendar.
		assertEquals("yesterday", day(ummAlqura).getText().toString());
	}
}
