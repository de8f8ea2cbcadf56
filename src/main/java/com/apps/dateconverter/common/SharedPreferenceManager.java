/*
 * A thin wrapper that stores int values in the app's default SharedPreferences.
 */
package com.apps.dateconverter.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes whole numbers in the app's default preferences, so they survive a restart.
 */
public class SharedPreferenceManager {

	private final SharedPreferences preferences;

	private SharedPreferenceManager(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Each call makes a new wrapper, but every wrapper reads the same default preferences, so a
	 * value written through one is seen by the others.
	 */
	public static SharedPreferenceManager getInstance(Context context) {
		return new SharedPreferenceManager(context);
	}

	/** Returns 0 when the key is absent. */
	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public void putInteger(String key, int value) {
		// apply() updates the in-memory values at once and writes them to disk in the background.
		preferences.edit().putInt(key, value).apply();
	}
}
