/*
 * Static helpers shared across the app: turning integer lists into string lists or arrays, fixed
 * year bounds of 1900 and 2050, and process-wide Context and SharedPreferences slots that
 * AppHelper.onCreate fills before other code reads them.
 */
package com.apps.dateconverter.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class CommonHelper {

	public static List<String> ConvertFromIntegerListToStringList(
			List<Integer> oldList) {

		// An empty input gives an empty list; a null element becomes the text "null" because
		// String.valueOf(Object) is the overload chosen for an Integer.
		List<String> newList = new ArrayList<String>(oldList.size());

		for (Integer myInt : oldList) {
			newList.add(String.valueOf(myInt));
		}

		return newList;

	}

	public static String[] ConvertFromIntegerListToStringArray(
			List<Integer> oldList) {
		List<String> newList = ConvertFromIntegerListToStringList(oldList);
		return newList.toArray(new String[newList.size()]);
	}

	public static int getMinYear() {
		return 1900;
	}

	public static int getMaxYear() {
		return 2050;
	}

	public static Context _Context;
	public static SharedPreferences _Settings;

	public static Context getContext() {
		return _Context;
	}

	public static SharedPreferences GetSettings() {

		return _Settings;
	}

	public static void SetContext(Context context) {

		_Context = context;
	}

	public static void SetSettings(SharedPreferences settings) {

		_Settings = settings;
	}
}
