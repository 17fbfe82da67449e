/*
 * Holds stateless calculations for BMI, waist-to-height ratio, weight change and body-fat
 * percentage, and a classifier for each that maps a value to a category index through a threshold
 * table. It also captures the screen into a JPEG on external storage and builds a share intent
 * that points at that same file. Small helpers parse and clean input text.
 */
package com.obtalia.bmicalculator.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.obtalia.bmicalculator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Tables are ascending; a classifier returns the index of the first threshold strictly above
     * the value, so n thresholds give categories 0 to n.
     */
    private static final double[] BMI_Score = {18.5, 25.0, 30.0, 35.0, 40.0};
    private static final double[] WHtR_men = {0.35, 0.43, 0.53, 0.58, 0.63};
    private static final double[] WHtR_women = {0.35, 0.42, 0.49, 0.54, 0.58};
    private static final double[] WHtR_children = {0.35, 0.46, 0.52, 0.64};
    private static final double[] BFP_men = {6, 14, 18, 25};
    private static final double[] BFP_women = {14, 21, 25, 32};

    /**
     * bmi_unit 0 expects centimetres and kilograms, any other value inches and pounds: 170 cm and
     * 72.25 kg give 72.25 / (1.7 × 1.7) = 25.0; 65 in and 150 lb give 150 / 4225 × 703 ≈ 24.96.
     */
    public static double calculateBMI(Context context, int bmi_formula, double height, double weight, int bmi_unit) {
        // if SI unit -> weight (kg) / {height(m) * height(m)} = BMI
        if (bmi_unit == 0) {
            weight = weight / ((height / 100) * (height / 100));
        }
        // US traditional unit -> [weight (pounds) / height(inches) * height(inches)] * 703 = BMI
        else {
            weight = (weight / (height * height)) * 703;
        }
        return weight;
    }

    /**
     * A value equal to a threshold moves up a category: 25.0 is not below 18.5 or 25.0 but is
     * below 30.0, so it returns 2; 40 or more returns 5.
     */
    public static int classifyBMI(double BMI) {
        int pointer = 0;

        for (int i = 0; i < BMI_Score.length; i++) {
            if (BMI < BMI_Score[i])
                return i;
            else pointer = BMI_Score.length;
        }
        return pointer;
    }

    public static double calculateWHtR(double waistCircum, double height) {
        double waistToHeight = waistCircum / height;
        return waistToHeight;
    }

    /**
     * Unknown gender strings use the women's table, and the children's table tops out at 4 instead
     * of 5. A null gender throws NullPointerException from the switch. For example, 0.5 for "male"
     * returns 2.
     */
    public static int classifyWHtR(double waistToHeight, String gender) {
        double[] array;
        int pointer = 0;

        switch (gender) {
            case "male":
                array = WHtR_men;
                break;
            case "female":
                array = WHtR_women;
                break;
            case "children":
                array = WHtR_children;
                break;
            default:
                array = WHtR_women;
                break;
        }

        for (int i = 0; i < array.length; i++) {
            if (waistToHeight < array[i])
                return i;
            else pointer = array.length;
        }
        return pointer;
    }

    /**
     * Change relative to the previous weight, negative on a loss: 80 to 76 gives (−4 × 100) / 80 =
     * −5.
     */
    public static double calculateWLP(double previousWeight, double currentWeight) {
        double weightLossPercentage = ((currentWeight - previousWeight) * 100) / previousWeight;
        return weightLossPercentage;
    }

    /**
     * unit 1 means inches, converted to centimetres; any other unit is taken as centimetres. Male
     * example: height 180, waist 85, neck 38 gives 495 / (1.0324 − 0.19077 × log10 47 + 0.15456 ×
     * log10 180) − 450 ≈ 16.1.
     */
    public static double calculateBFP(String gender, double height, double waist, double neck, double hip, int unit) {
        double bodyFatPercentage = 0;

        if (unit == 1) {
            height = height * 2.54; // inch to centimeter
            waist = waist * 2.54; // inch to centimeter
            neck = neck * 2.54; // inch to centimeter
            hip = hip * 2.54; // inch to centimeter
        }

        // for male use this calculator, for everyone else use the other.
        switch (gender) {
            case "male":
                bodyFatPercentage = 495 / (1.0324 - 0.19077 * Math.log10(waist - neck) + 0.15456 * Math.log10(height)) - 450;
                break;
            default:
                bodyFatPercentage = 495 / (1.29579 - 0.35004 * Math.log10(waist + hip - neck) + 0.22100 * Math.log10(height)) - 450;
                break;
        }

        return bodyFatPercentage;
    }

    /**
     * Any gender other than "male" uses the women's table; null throws at equals. Male 16.1
     * returns 2, and 25 or more returns 4.
     */
    public static int classifyBFP(double bodyFat, String gender) {
        int pointer = 0;
        double[] array = BFP_women;

        if (gender.equals("male"))
            array = BFP_men;

        for (int i = 0; i < array.length; i++) {
            if (bodyFat < array[i])
                return i;
            else pointer = array.length;
        }
        return pointer;
    }

    public static Bitmap captureScreen(View v) {
        View rootview = v.getRootView();
        // The drawing cache is enabled only while the bitmap is created from it.
        rootview.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(rootview.getDrawingCache());
        rootview.setDrawingCacheEnabled(false);
        return b;
    }

    public static boolean isEmpty(EditText editText) {
        return (editText.getText().toString().trim()).length() == 0;
    }

    /**
     * The second setType replaces the first, so the intent is sent as image/jpeg with both the
     * text and the image URI; saveWindowBitmap must have written the file beforehand.
     */
    public static void shareResult(Context context) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_message_default));
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, getUriForShare());
        share.setType("image/jpeg");

        context.startActivity(Intent.createChooser(share, context.getResources().getText(R.string.share_context)));
    }

    public static Uri getUriForShare() {
        // Must match the folder and file name in saveWindowBitmap; the file's existence is not
        // checked.
        File folder = new File(Environment.getExternalStorageDirectory(), "temp/");
        File imageFile = new File(folder, "score_result.jpg");

        return Uri.fromFile(imageFile);
    }


    public static boolean saveWindowBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), "temp/");
        folder.mkdirs();
        File imageFile = new File(folder, "score_result.jpg");

        // If opening the stream then fails, no older image remains to be shared.
        if (imageFile.exists())
            imageFile.delete();

        // Returns whether the file was written, so the caller shares only a fresh image.
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Accepts a comma as the decimal separator and rounds to one decimal: "72,46" becomes 72.46,
     * then "72.5", then 72.5. US symbols keep the dot that Double.valueOf needs.
     */
    public static double convertDoubleWithComma(String string) {
        String withDot = string.replace(",", ".");
        double value = Double.valueOf(withDot);
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("#.#", otherSymbols);
        String formatted = df.format(value);
        return Double.valueOf(formatted);
    }

    public static String removePercentage(String string) {
        if (string.contains("%")) {
            // replaceAll takes a regex, but % is not special in one, so every percent sign is
            // removed.
            return string.replaceAll("%", "");
        }
        return string;
    }
}
