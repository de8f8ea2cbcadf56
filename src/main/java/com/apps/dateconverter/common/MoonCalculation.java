/*
 * Maps a Hijri day of the month to one of eight phases, and a phase to its localized name.
 */
package com.apps.dateconverter.common;

import android.content.Context;

import com.apps.dateconverter.R;

/**
 * The moon phase of a Hijri date: a Hijri month begins at the new moon, so the day of the month
 * gives the moon's age.
 */
public class MoonCalculation {

	private static final double SYNODIC_MONTH = 29.53;

	/**
	 * Returns the phase 0 to 7: 0 new moon, 2 first quarter, 4 full moon, 6 last quarter.
	 */
	public static int moonPhase(int year, int month, int day) {
		// Only the day counts. Day 15 gives round(112 / 29.53) = round(3.79) = 4, the full moon.
		// Day 29 gives round(7.59) = 8, which % 8 turns back into 0.
		return (int) Math.round((day - 1) * 8 / SYNODIC_MONTH) % 8;
	}

	public static String phaseName(Context context, int phase) {
		// The phase indexes the MoonPhases array directly, so it must lie in 0 to 7.
		return context.getResources().getStringArray(R.array.MoonPhases)[phase];
	}
}
