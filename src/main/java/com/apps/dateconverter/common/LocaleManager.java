/*
 * Building one rewrites the resource configuration of CommonHelper's context to the chosen
 * language. The static field only holds a reference, which the two static methods set and clear.
 */
package com.apps.dateconverter.common;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language saved under SettingsHelper.Locale, or the device's when none is saved, to
 * the app's resources.
 */
public class LocaleManager {

	private static LocaleManager instance;

	public LocaleManager() {
		// Only a language code is used: GetLocale returns the saved code, or the device language
		// given as its fallback.
		Locale locale = new Locale(SettingsHelper.GetLocale(Locale.getDefault().getLanguage()));
		Resources resources = CommonHelper.getContext().getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	public static void setInstance(LocaleManager localeManager) {
		instance = localeManager;
	}

	public static void finalizeInstance() {
		instance = null;
	}
}
