/*
 * Robolectric tests of MainActivity, driven through its views and menu. They cover today's dates
 * on start, converting a picked date into both calendars, the interstitial tap counter, the
 * language setting and exit. setUp hands the settings helper this application's preferences, then
 * starts a fresh activity. The shown texts are read through AppLauncher.text.
 */
package com.apps.dateconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.apps.dateconverter.common.CommonHelper;
import com.apps.dateconverter.common.SettingsHelper;
import com.apps.dateconverter.common.SharedPreferenceManager;
import com.libs.calendars.CalendarTypes;
import com.libs.calendars.views.DatePickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Arrays;

import static com.apps.dateconverter.AppLauncher.text;
import static com.libs.calendars.views.DatePickerViewTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// AppHelper keeps the preferences of an earlier test's application: hand it this one's.
		CommonHelper.SetSettings(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
		activity = start();
	}

	private static MainActivity start() {
		// An explicit launcher intent carrying the app's package; setup() brings the activity to
		// the resumed state.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	private static String today(String[] dayNames, String[] monthNames, ChronoLocalDate date) {
		int month = date.get(ChronoField.MONTH_OF_YEAR);
		// Builds the expected text in the order the date view's children are joined: day name,
		// day, month name, month number, year. DAY_OF_WEEK % 7 turns Sunday's 7 into index 0, so
		// the Days array is assumed to begin with Sunday, and it turns Monday's 1 into 1.
		return dayNames[date.get(ChronoField.DAY_OF_WEEK) % 7] + " " + date.get(ChronoField.DAY_OF_MONTH) + ", "
				+ monthNames[month - 1] + ", " + month + ", " + date.get(ChronoField.YEAR);
	}

	private String[] array(int id) {
		// Read from the activity, so the strings follow the locale in force.
		return activity.getResources().getStringArray(id);
	}

	private void assertToday() {
		assertEquals(today(array(R.array.Days), array(R.array.HijriMonthsName), HijrahDate.now()), text(activity.dvUmAlquraCalendar));
		assertEquals(today(array(R.array.Days), array(R.array.GregorianMonthsName), LocalDate.now()), text(activity.dvGregorianCalendar));
	}

	/** Picks day, month and year in the open dialog and presses the given button. */
	private void pick(int day, int month, int yearIndex, int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		DatePickerView picker = activity.selectDateView;
		// Indices 2, 1 and 0 are the year, month and day spinners. The year and month go first
		// because each of their changes rebuilds the day list, so the day is picked only once its
		// month's list is in place.
		choose(picker, 2, yearIndex);
		choose(picker, 1, month - 1);
		choose(picker, 0, day - 1);
		dialog.getButton(button).performClick();
		// Runs the work the click queued on the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsOnTodayWithTheMoonPhase() {
		assertToday();
		String phase = text(activity.findViewById(R.id.headerView));
		assertTrue(phase, Arrays.asList(array(R.array.MoonPhases)).contains(phase));
		assertNotNull(((ImageView) activity.findViewById(R.id.imgMoon)).getDrawable());
	}

	@Test
	public void convertsThePickedDateIntoBothCalendars() {
		// Tapping the Gregorian date opens the picker at today's date.
		activity.dvGregorianCalendar.performClick();
		assertEquals(activity.getString(R.string.SelectDateForConvert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(LocalDate.now().getDayOfMonth(), activity.selectDateView.getDate().getDay());
		// The year index is the year minus the list's first year: 1900 here, and 1317 below for
		// Umm al-Qura.
		pick(11, 3, 2024 - 1900, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Monday 11, March, 3, 2024", text(activity.dvGregorianCalendar));
		assertEquals("Monday 1, Ramadan, 9, 1445", text(activity.dvUmAlquraCalendar));

		// The up arrow opens the picker on the Umm al-Qura date, at the month left by the previous
		// pick.
		activity.arrowUp.performClick();
		assertEquals(CalendarTypes.UmmAlquraCalendar, activity.selectDateView.getDate().getCalendarType());
		assertEquals(9, activity.selectDateView.getDate().getMonth());
		pick(1, 1, 1446 - 1317, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Sunday 1, Muharram, 1, 1446", text(activity.dvUmAlquraCalendar));
		assertEquals("Sunday 7, July, 7, 2024", text(activity.dvGregorianCalendar));

		// The down arrow opens the picker again; cancelling it leaves both dates unchanged.
		activity.arrowDown.performClick();
		pick(1, 1, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Sunday 7, July, 7, 2024", text(activity.dvGregorianCalendar));

		// The Today menu item resets both calendars and shows a toast.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.miToday));
		assertToday();
		assertEquals(activity.getString(R.string.Today), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyFourthDateTapAsksForTheInterstitial() {
		// The stored count runs 1, 2, 3 and falls back to 0 on every fourth tap.
		int[] counts = {1, 2, 3, 0, 1};
		for (int count : counts) {
			activity.dvUmAlquraCalendar.performClick();
			assertEquals(count, SharedPreferenceManager.getInstance(activity).getInt("showInterstitialCount"));
		}
		// A restarted activity reads the stored 1, so the count lives in the preferences.
		assertEquals(1, SharedPreferenceManager.getInstance(start()).getInt("showInterstitialCount"));

		// A failed ad setup leaves no interstitial: the fourth tap still only resets the count.
		activity.mInterstitial = null;
		for (int tap = 0; tap < 3; tap++) {
			// Starting from 1, the three taps move the count to 2, 3 and then 0.
			activity.dvUmAlquraCalendar.performClick();
		}
		assertEquals(0, SharedPreferenceManager.getInstance(activity).getInt("showInterstitialCount"));
	}

	@Test
	public void settingsChangeTheLanguage() {
		// Nothing is saved yet, so the app starts in the device language.
		assertNull(SettingsHelper.GetValue(SettingsHelper.Locale));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.miSettings));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		Intent settings = started.intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

		// The settings screen runs from the very intent that MainActivity sent.
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
		((RadioButton) controller.get().findViewById(R.id.rbArabic)).setChecked(true);
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertTrue(controller.get().isFinishing());
		assertEquals("ar", SettingsHelper.GetValue(SettingsHelper.Locale));

		// A new start takes the saved Arabic: the first Days entry is the Arabic Sunday, and both
		// dates and the moon phase still match.
		activity = start();
		assertEquals("الأحد", array(R.array.Days)[0]);
		assertToday();
		assertTrue(Arrays.asList(array(R.array.MoonPhases)).contains(text(activity.findViewById(R.id.headerView))));

		controller = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
		((RadioButton) controller.get().findViewById(R.id.rbEnglish)).setChecked(true);
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		// Picking English when English is already saved finishes with RESULT_CANCELED.
		controller = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
		((RadioButton) controller.get().findViewById(R.id.rbEnglish)).setChecked(true);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
		// With English saved again, a new start shows English names.
		assertEquals("Sunday", start().getResources().getStringArray(R.array.Days)[0]);
	}

	@Test
	public void exitClosesTheScreen() {
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.miExit));
		assertTrue(activity.isFinishing());
	}
}
