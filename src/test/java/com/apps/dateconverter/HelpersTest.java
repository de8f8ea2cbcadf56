/*
 * Robolectric checks of the common helpers: moon phases by day, settings kept in the default
 * preferences, and fonts loaded from the assets.
 */
package com.apps.dateconverter;

import android.app.Application;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.apps.dateconverter.common.CommonHelper;
import com.apps.dateconverter.common.Fonts;
import com.apps.dateconverter.common.MoonCalculation;
import com.apps.dateconverter.common.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void moonPhaseFollowsTheHijriDay() {
		int[] days = {1, 4, 8, 15, 22, 29};
		// The expected phases follow round((day − 1) × 8 / 29.53) % 8; for example, day 22 gives
		// round(5.69) = 6, the last quarter.
		int[] phases = {0, 1, 2, 4, 6, 0};
		for (int i = 0; i < days.length; i++) {
			assertEquals("day " + days[i], phases[i], MoonCalculation.moonPhase(1448, 7, days[i]));
		}
		assertEquals("Full moon", MoonCalculation.phaseName(app, 4));
	}

	@Test
	public void settingsAreKeptInTheDefaultPreferences() {
		// From here on, SettingsHelper reads and writes this application's default preferences.
		CommonHelper.SetSettings(PreferenceManager.getDefaultSharedPreferences(app));
		// Before any write, GetValue is null and GetLocale returns its fallback; after a write,
		// the saved string is read from the key "Locale".
		assertNull(SettingsHelper.GetValue(SettingsHelper.Locale));
		assertEquals("fr", SettingsHelper.GetLocale("fr"));
		SettingsHelper.SetValue(SettingsHelper.Locale, "ar");
		assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale", null));
		assertEquals("ar", SettingsHelper.GetLocale("fr"));
		// A null list element becomes the text "null" rather than being skipped.
		assertArrayEquals(new String[]{"1", "null"}, CommonHelper.ConvertFromIntegerListToStringArray(Arrays.asList(1, null)));
	}

	@Test
	public void fontsLoadFromTheAssets() {
		Typeface bold = Fonts.getBoldFont(app);
		Typeface light = Fonts.getLightFont(app);
		assertNotNull(bold);
		assertNotNull(light);
		assertNotSame(bold, light);
		assertNotNull(Fonts.getSymbolFont(app));
		// Lookups by FontTypes give typefaces equal to those from the named getters.
		assertEquals(bold, Fonts.getFont(app, Fonts.FontTypes.bold));
		assertEquals(light, Fonts.getFont(app, Fonts.FontTypes.light));
	}
}
