/*
 * Shows two DateViews, one Umm al-Qura and one Gregorian, that are kept on the same day. Tapping
 * either view, or the arrow that forwards to it, opens a dialog with a DatePickerView seeded from
 * that view's date, and confirming writes the picked date into both views. Each tap also advances
 * a counter in shared preferences that decides when an interstitial ad appears. The options menu
 * resets both views to today, opens SettingsActivity or closes the screen. An OK result from
 * settings restarts the process, and the banner ad follows the activity's resume, pause and
 * destroy.
 */
package com.apps.dateconverter;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.apps.dateconverter.common.Fonts;
import com.apps.dateconverter.common.LocaleManager;
import com.apps.dateconverter.common.SharedPreferenceManager;
import com.apps.dateconverter.views.DateView;
import com.apps.dateconverter.views.HeaderView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.libs.calendars.CalendarBase;
import com.libs.calendars.CalendarInfo;
import com.libs.calendars.GregorianCalendar;
import com.libs.calendars.UmmAlquraCalendar;
import com.libs.calendars.views.DatePickerView;

public class MainActivity extends ActionBarActivity {

	View arrowDown;
	View arrowUp;
	DateView dvUmAlquraCalendar;
	DateView dvGregorianCalendar;
	DatePickerView selectDateView;
	AdView mAdView;
	InterstitialAd mInterstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView, so the instance is in place before any
		// view in the layout is created.
		LocaleManager.setInstance(new LocaleManager());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		dvUmAlquraCalendar = (DateView) findViewById(R.id.dvUmAlquraCalendar);
		dvGregorianCalendar = (DateView) findViewById(R.id.dvGregorianCalendar);
		arrowDown = findViewById(R.id.arrowDown);
		arrowUp = findViewById(R.id.arrowUp);

		UmmAlquraCalendar umcalendar = new UmmAlquraCalendar(this);
		GregorianCalendar gcalendar = new GregorianCalendar(this);
		dvUmAlquraCalendar.setDate(umcalendar.getDate().clone());
		dvGregorianCalendar.setDate(gcalendar.getDate().clone());

		// Arrows forward their clicks to the date views, so they take the same
		// interstitial-and-dialog path: down opens the Gregorian view, up the Umm al-Qura one.
		arrowDown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dvGregorianCalendar.performClick();
			}
		});

		arrowUp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dvUmAlquraCalendar.performClick();
			}

		});

		dvUmAlquraCalendar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Called before the dialog opens, so every tap advances the ad counter whether or
				// not a date is later converted.
				showInterstitial();
				showSelectDateDialog(dvUmAlquraCalendar.GetDate());
			}
		});

		dvGregorianCalendar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				showInterstitial();
				showSelectDateDialog(dvGregorianCalendar.GetDate());
			}
		});

		HeaderView hvMoon = (HeaderView) findViewById(R.id.headerView);
		// Any exception while setting the moon phase is ignored, letting the rest of onCreate run.
		try {
			hvMoon.setMoonPhase(umcalendar.getDate().clone());
		} catch (Exception e) {
		}

		// A failure while loading ads is caught so the screen still opens; if it happens before
		// the interstitial is built, mInterstitial stays null, which showInterstitial checks for.
		try {
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(new AdRequest.Builder().build());

			// Create the interstitial.
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getResources().getString(
					R.string.ad_unit_id));

			// Begin loading the interstitial.
			mInterstitial.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}

	/**
	 * Cycles a stored count from 0 to 3: a stored 2 becomes 3 with no ad, and the next call reads
	 * 3, shows the ad if it has finished loading and writes 0. From 0 an ad is attempted on every
	 * fourth call, and the count resets even when the ad was not ready.
	 */
	public void showInterstitial() {
		int showCount = SharedPreferenceManager.getInstance(this).getInt(
				"showInterstitialCount");
		if (showCount == 3) {
			if (mInterstitial != null && mInterstitial.isLoaded()) {
				mInterstitial.show();
			}
			SharedPreferenceManager.getInstance(this).putInteger(
					"showInterstitialCount", 0);
		} else {
			SharedPreferenceManager.getInstance(this).putInteger(
					"showInterstitialCount", showCount + 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdView.pause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.destroy();
	}

	/**
	 * A new picker is built for each dialog and kept in selectDateView, which OkOnClickListener
	 * reads, so the listener always sees the picker of the dialog most recently opened.
	 */
	private void showSelectDateDialog(CalendarBase calendar) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		selectDateView = getSelectDateView();
		selectDateView.setDate(calendar.getDate().clone());

		// Set the dialog title
		dialogBuilder.setTitle(R.string.SelectDateForConvert);
		dialogBuilder.setView(selectDateView);

		dialogBuilder.setCancelable(true);
		dialogBuilder.setPositiveButton(R.string.Convert, new OkOnClickListener());
		dialogBuilder.setNegativeButton(R.string.Cancel,
				new CancelOnClickListener());

		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}

	/**
	 * Colours are ARGB with full alpha: dark grey for normal text, blue for the selected value.
	 */
	private DatePickerView getSelectDateView() {
		selectDateView = new DatePickerView(this, null);
		selectDateView.setTypeface(Fonts.getLightFont(this));
		selectDateView.setTextSize(14);
		selectDateView.setTextColor(0xff3c3c3c);
		selectDateView.setTextColorSelected(0xff6a95bf);
		selectDateView.setGravity(android.view.Gravity.CENTER);
		selectDateView.setPadding(5, 5, 0, 0);

		return selectDateView;
	}

	/**
	 * Both views receive the same CalendarInfo returned by the picker, whichever view opened the
	 * dialog.
	 */
	private final class OkOnClickListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			CalendarInfo date = selectDateView.getDate();

			dvUmAlquraCalendar.setDate(date);
			dvGregorianCalendar.setDate(date);
		}
	}

	/**
	 * Does nothing; the dialog closes on its own and both views keep their dates.
	 */
	private final class CancelOnClickListener implements
			DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Returns false for any item not matched here, so the framework can handle the item in its
	 * normal way.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled = true;
		if (item.getItemId() == R.id.miToday) {
			selectToday();
			Toast.makeText(this, R.string.Today, Toast.LENGTH_LONG).show();
		} else if (item.getItemId() == R.id.miSettings) {
			 Intent settingsIntent = new Intent(this, SettingsActivity.class);
			 // Request code 2 is the one onActivityResult checks before restarting.
			 startActivityForResult(settingsIntent,2);
		} 
		else if (item.getItemId() == R.id.miExit) {
			this.finish();
		} 
		else {
			isHandled = false;
		}

		return isHandled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);		
		// Only an OK result from settings restarts; leaving settings any other way returns here
		// with no change.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			restartActivity();			
		}
	}
	
	private void restartActivity(){		
		// Relaunches with a copy of this activity's launch intent, which keeps its flags, through
		// an immutable pending intent. The alarm fires 100 ms later, after System.exit(2) has
		// ended the process. RTC does not wake a sleeping device.
		PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, new Intent(getIntent()), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        this.finish();
        System.exit(2);		
	} 

	/**
	 * Today's Gregorian date goes to both views, the same way a confirmed dialog date does.
	 */
	public void selectToday() {
		CalendarBase calendar = new GregorianCalendar(this);

		dvUmAlquraCalendar.setDate(calendar.getDate());
		dvGregorianCalendar.setDate(calendar.getDate());
	}
}
