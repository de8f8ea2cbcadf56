/*
 * A lazy singleton holding two typefaces loaded through Fonts, so callers share them rather than
 * reading the font files again.
 */
package com.apps.dateconverter.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, loaded once from its assets; DejaVu Sans also holds the Arabic letters and
 * the symbols.
 */
public class AppFont {

	private static AppFont instance;

	private final Typeface boldTypeFace;
	private final Typeface lightTypeFace;

	private AppFont(Context context) {
		boldTypeFace = Fonts.getFont(context, "DejaVuSans-Bold.ttf");
		lightTypeFace = Fonts.getFont(context, "DejaVuSans.ttf");
	}

	/**
	 * Only the first call's context is used for loading; later calls return the stored instance
	 * and ignore their context.
	 */
	public static AppFont getInstance(Context context) {
		if (instance == null) {
			instance = new AppFont(context);
		}
		return instance;
	}

	public Typeface getBoldTypeFace() {
		return boldTypeFace;
	}

	public Typeface getLightTypeFace() {
		return lightTypeFace;
	}

	/**
	 * Symbols use the same light typeface.
	 */
	public Typeface getSymbolFontTypeFace() {
		return lightTypeFace;
	}
}
