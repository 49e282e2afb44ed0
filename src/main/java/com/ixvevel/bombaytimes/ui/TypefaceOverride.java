/*
 * Loads a font file from the app's assets and writes it into Typeface's static MONOSPACE field
 * through reflection, so code that reads Typeface.MONOSPACE afterwards gets this font. A missing
 * or inaccessible field is logged to Crashlytics and otherwise ignored.
 */
package com.ixvevel.bombaytimes.ui;

import android.graphics.Typeface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvevel.bombaytimes.BTApplication;

import java.lang.reflect.Field;

public final class TypefaceOverride {

	private static void setTypefaceField(final String key,
	        final Typeface typeface) {
		try {
			final Field field = Typeface.class.getDeclaredField(key);
			field.setAccessible(true);
			// The receiver is null because the target is a static field.
			field.set(null, typeface);
		} catch (NoSuchFieldException e) {
			FirebaseCrashlytics.getInstance().log( " " + e.getLocalizedMessage());

		} catch (IllegalAccessException e) {
			FirebaseCrashlytics.getInstance().log( " " + e.getLocalizedMessage());
		}
	}

	public static void applyCustomFont() {
		final Typeface myTypeface = Typeface.createFromAsset(
		        BTApplication.getInstance().getApplicationContext().getAssets(),
		        "fonts/AvenirNextLTPro-Regular.otf");
		// Only MONOSPACE is replaced. Anything that read the field before this call keeps the old
		// typeface.
		setTypefaceField("MONOSPACE", myTypeface);
	}

}
