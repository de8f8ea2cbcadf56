/*
 * Resolves typefaces for the app. The bold, light and symbol getters delegate to the AppFont
 * singleton, and the package-private getFont loads a named file from the assets fonts folder.
 * getFont with a FontTypes picks bold or light and otherwise falls back to light.
 */
package com.apps.dateconverter.common;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {

	public enum FontTypes {
		bold, light
	}

	static Typeface getFont(Context context, String name) {
		// For the name "x.ttf" this reads assets/fonts/x.ttf.
		return Typeface.createFromAsset(context.getAssets(),
				String.format("fonts/%s", name));
	}

	public static Typeface getBoldFont(Context context) {
		return AppFont.getInstance(context).getBoldTypeFace();
	}

	public static Typeface getLightFont(Context context) {
		return AppFont.getInstance(context).getLightTypeFace();
	}

	public static Typeface getSymbolFont(Context context) {
		return AppFont.getInstance(context).getSymbolFontTypeFace();
	}

	public static Typeface getFont(Context context, FontTypes type) {
		Typeface tf = null;
		switch (type) {
		case bold:
			tf = getBoldFont(context);
			break;

		case light:
			tf = getLightFont(context);
			break;

		default:
			tf = getLightFont(context);
			break;
		}

		return tf;

	}

}
