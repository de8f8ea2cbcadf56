/*
 * A Robolectric run that starts MainActivity and both widget providers, then prints the texts they
 * show so the app can be seen without a device; it asserts nothing.
 */
package com.apps.dateconverter;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a user would: MainActivity through the launcher intent, then the
 * two widgets placed as a home screen places them. It prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves the app's own launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		System.out.println("Umm al-Qura: " + text(activity.dvUmAlquraCalendar));
		System.out.println("Gregorian:   " + text(activity.dvGregorianCalendar));
		System.out.println("Moon phase:  " + text(activity.findViewById(R.id.headerView)));

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// createWidget returns the new widget's id, and print uses getViewFor to get that widget's
		// view.
		print(widgets, widgets.createWidget(WidgetGDateProvider.class, R.layout.widget_g_date_layout));
		print(widgets, widgets.createWidget(WidgetUDateProvider.class, R.layout.widget_u_date_layout));
	}

	private static void print(ShadowAppWidgetManager widgets, int widgetId) {
		System.out.println("Widget:      " + text(widgets.getViewFor(widgetId)));
	}

	/** The texts of a view and its children, one after another. */
	static String text(View view) {
		if (view instanceof TextView) {
			// Newlines become spaces, so each text stays on one output line.
			return ((TextView) view).getText().toString().replace("\n", " ");
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String child = text(group.getChildAt(i));
				// Empty texts add nothing, nor do views that are neither a TextView nor a
				// ViewGroup; a group holding the texts A, an empty text and B yields "A, B".
				if (!child.isEmpty()) {
					text.append(text.length() > 0 ? ", " : "").append(child);
				}
			}
		}
		return text.toString();
	}
}
