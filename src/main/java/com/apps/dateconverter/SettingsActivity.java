/*
 * A screen with Arabic and English radio buttons: the first tap saves the choice through
 * SettingsHelper, sets the result and closes the screen.
 */
package com.apps.dateconverter;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.apps.dateconverter.common.SettingsHelper;

import java.util.Locale;

/**
 * Chooses the app's language. A changed choice is saved and returns RESULT_OK, so that MainActivity
 * restarts in it.
 */
public class SettingsActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		final String savedLocale = SettingsHelper.GetLocale(Locale.getDefault().getLanguage());
		RadioGroup rgLanguage = (RadioGroup) findViewById(R.id.rgLanguage);
		// Any saved language other than "ar" shows English as checked.
		rgLanguage.check("ar".equals(savedLocale) ? R.id.rbArabic : R.id.rbEnglish);
		// The listener is attached after the initial check, so showing the saved choice neither
		// saves it nor finishes the screen.
		rgLanguage.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String locale = checkedId == R.id.rbArabic ? "ar" : "en";
				SettingsHelper.SetValue(SettingsHelper.Locale, locale);
				// RESULT_OK only when the new choice differs from the language in force when the
				// screen opened.
				setResult(locale.equals(savedLocale) ? RESULT_CANCELED : RESULT_OK);
				finish();
			}
		});
	}
}
