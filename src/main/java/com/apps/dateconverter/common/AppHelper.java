/*
 * Application subclass that, when the process starts, keeps the app context in a static field and
 * passes it and the default preferences to CommonHelper for static helpers.
 */
package com.apps.dateconverter.common;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

public class AppHelper extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();

		CommonHelper.SetContext(context);

		if (CommonHelper.GetSettings() == null) {
			CommonHelper.SetSettings(PreferenceManager
					.getDefaultSharedPreferences(context));
		}

	}

	public static Context getAppContext() {
		return AppHelper.context;
	}
}
