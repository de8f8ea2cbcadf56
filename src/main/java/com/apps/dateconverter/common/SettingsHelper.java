/*
 * Reads and writes string preferences through the SharedPreferences held by CommonHelper, so
 * AppHelper.onCreate must have stored them first; writes use apply, which saves asynchronously.
 */
package com.apps.dateconverter.common;

public class SettingsHelper {

	public static final String Locale = "Locale";

	public static String GetValue(String key) {
		return CommonHelper.GetSettings().getString(key, null);
	}

	public static String GetValue(String key, String defaultValue) {
		return CommonHelper.GetSettings().getString(key, defaultValue);
	}

	public static void SetValue(String key, String value) {
		CommonHelper.GetSettings().edit().putString(key, value).apply();
	}

	public static String GetLocale(String defaultValue) {
		return CommonHelper.GetSettings().getString(Locale, defaultValue);

	}
}
