/*
 * Builds the RemoteViews for a date widget and pushes it to AppWidgetManager. The first
 * constructor targets every widget of a provider class through a ComponentName, and the second
 * targets one widget ID. update() chooses the calendar and fills in the title, day number, day
 * name and month name. It then makes a tap open MainActivity and sends the views to whichever
 * target the constructor set.
 */
package com.apps.dateconverter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.apps.dateconverter.common.LocaleManager;
import com.libs.calendars.CalendarBase;
import com.libs.calendars.CalendarTypes;
import com.libs.calendars.GregorianCalendar;
import com.libs.calendars.UmmAlquraCalendar;

public class UpdateCalenderWidget {

	AppWidgetManager appWidgetManager;	
	RemoteViews remoteViews;
	int widgetId;
	ComponentName widget;
	Context context;
	int title;
	CalendarTypes calType;
	int[] days = { R.string.Sun, R.string.Mon, R.string.Tue, R.string.Wed,
			R.string.Thur, R.string.Fri, R.string.Sat };

	public UpdateCalenderWidget(Context _context, AppWidgetManager _appWidgetManager,
			Class<?> class_ , int remoteViewLayout,int _title,CalendarTypes _calType) {
		appWidgetManager =_appWidgetManager;		
		remoteViews = new RemoteViews(_context.getPackageName(), remoteViewLayout);
		widget = new ComponentName(_context, class_);
		context = _context;
		calType = _calType;
		title =_title;
		// A new LocaleManager replaces the current instance on every construction; finalize calls
		// LocaleManager.finalizeInstance when this object is collected.
		LocaleManager.setInstance(new LocaleManager());
	}
	
	public UpdateCalenderWidget(Context _context, AppWidgetManager _appWidgetManager,
			int _widgetId , int remoteViewLayout,int _title,CalendarTypes _calType) {
		appWidgetManager =_appWidgetManager;		
		remoteViews = new RemoteViews(_context.getPackageName(), remoteViewLayout);
		widgetId = _widgetId;
		context = _context;
		calType = _calType;
		title =_title;
		LocaleManager.setInstance(new LocaleManager());
	}
	

	public void update() {

		// Gregorian is the default; UmmAlquraCalendar and HijriCalendar both switch to the Umm
		// al-Qura calendar, and every other type stays Gregorian.
		CalendarBase calendar = new GregorianCalendar(context);
		switch (calType) {
		case UmmAlquraCalendar: {
			calendar = new UmmAlquraCalendar(context);
			break;
		}
		case HijriCalendar: {
			calendar = new UmmAlquraCalendar(context);
			break;
		}
		default:
			break;
		}
		String day = String.valueOf(calendar.getDate().getDay());
		String dayName = calendar.getDayName();
		// The month is taken as 1-based, so month 9 reads index 8 of the names array.
		String monthName = calendar.getMonthsName(false, false)[calendar.getDate().getMonth()-1];

		remoteViews.setTextViewText(R.id.tvTitle,context.getString( title));
		remoteViews.setTextViewText(R.id.tvDay, day);
		remoteViews.setTextViewText(R.id.tvDayName, dayName);
		remoteViews.setTextViewText(R.id.tvMonth, monthName);

		// Open the main screen when the widget is tapped
		Intent clickIntent = new Intent(context, MainActivity.class);
		// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every widget,
		// refreshing its intent on each update.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.layout, pendingIntent);
		// Only the ComponentName constructor sets widget; the ID constructor leaves it null, so
		// the single widgetId is updated instead.
		if (widget != null)
			appWidgetManager.updateAppWidget(widget, remoteViews);
		else
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		LocaleManager.finalizeInstance();
	}
}
