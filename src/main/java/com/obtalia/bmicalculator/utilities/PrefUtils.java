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
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // The weight is cast to long, dropping the fraction: 72.9 is stored and later read back as
        // 72.0.
        settings.edit().putLong(PREF_WEIGHT, (long) weight).commit();
    }

    public static double getPreviousWeight(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when nothing has been saved yet.
        return settings.getLong(PREF_WEIGHT, 0);
    }

}
