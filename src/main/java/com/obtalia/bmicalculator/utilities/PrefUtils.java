/*
 * Saves one weight value to the app's default shared preferences as the raw bits of a double and
 * decodes it the same way when reading.
 */
package com.obtalia.bmicalculator.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
    private static final String PREF_WEIGHT = "weight";
    private static final String PREF_HEIGHT = "height";
    private static final String PREF_AGE = "age";
    private static final String PREF_NECK = "neck";
    private static final String PREF_WAIST = "waist";
    private static final String PREF_HIP = "hip";

    public static void setPreviousWeight(Context context, double weight) {
        // commit() writes synchronously before returning; its boolean result is not checked here.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored as the double's bits, so 72.5 reads back as 72.5.
        settings.edit().putLong(PREF_WEIGHT, Double.doubleToLongBits(weight)).commit();
    }

    public static double getPreviousWeight(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // If no weight was ever saved, getLong returns the default 0, and those bits decode to
        // 0.0, so callers get 0.0 instead of an error.
        return Double.longBitsToDouble(settings.getLong(PREF_WEIGHT, 0));
    }

}
