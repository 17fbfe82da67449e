package com.obtalia.bmicalculator;

import android.content.Context;

import com.cengalabs.flatui.FlatUI;

/**
 * The app's theme, and one colour for each level of each calculator, in the order of the levels
 * that Utils classifies.
 */
public class Constants {
    public static final int DEFAULT_THEME = FlatUI.SEA;

    public static int[] getBmiColors(Context context) {
        return context.getResources().getIntArray(R.array.bmi_colors);
    }

    public static int[] getWHtRColors(Context context) {
        return context.getResources().getIntArray(R.array.whtr_colors);
    }

    public static int[] getBFPColors(Context context) {
        return context.getResources().getIntArray(R.array.bfp_colors);
    }
}
