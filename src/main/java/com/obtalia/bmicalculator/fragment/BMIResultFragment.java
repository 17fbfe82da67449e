/*
 * Shows the result of a BMI calculation for one Measurement passed in through the fragment's
 * arguments. createInstance packs the measurement into a Bundle. onCreateView reads it back,
 * computes the score through Utils and prints it with two decimals. The class index from
 * Utils.classifyBMI then picks both the badge color and the message under it. createShapeDrawable
 * and convertDpToPixel build the rounded badge background, and a RealmUtils is opened in onCreate
 * and closed in onDestroy.
 */
package com.obtalia.bmicalculator.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.Constants;
import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.adapter.CategoryAdapter;
import com.obtalia.bmicalculator.model.Measurement;
import com.obtalia.bmicalculator.utilities.RealmUtils;
import com.obtalia.bmicalculator.utilities.Utils;

import java.util.Arrays;
import java.util.List;

public class BMIResultFragment extends Fragment {

    private static final String TAG = "BMIResultFragment";

    private RealmUtils realmUtils;

    /**
     * Use this instead of the bare constructor. onCreateView casts
     * getArguments().getSerializable("measurementObject"), so a fragment built without these
     * arguments fails there. Arguments set this way are kept when the system re-creates the
     * fragment.
     */
    public static BMIResultFragment createInstance(Measurement measurement) {
        BMIResultFragment fragment = new BMIResultFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("measurementObject", measurement);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with closeRealm in onDestroy, so the instance lives for the whole fragment
        // lifecycle, across any view re-creation.
        realmUtils = new RealmUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_bmi, container, false);

        FlatTextView textScore      = (FlatTextView) rootView.findViewById(R.id.textScore);
        FlatTextView textCongrats   = (FlatTextView) rootView.findViewById(R.id.textCongrats);
        Button       saveButton     = (Button) rootView.findViewById(R.id.saveButton);

        FlatTextView textAnnounce = (FlatTextView) rootView.findViewById(R.id.textAnnounce);
        textAnnounce.setText(getString(R.string.result_bmi_announce));

        // Both arrays are indexed by the same class number below, so they must share one order and
        // each must hold an entry for every value classifyBMI can return.
        int[] bmiColors        = Constants.getBmiColors(getActivity());
        String[] bmiCategories = getResources().getStringArray(R.array.bmi_message);

        // Retrieve the measurementObject from the arguments
        Measurement measurementObject = (Measurement) getArguments().getSerializable("measurementObject");

        // Calculate the BMI score
        double bmiScore = Utils.calculateBMI(getActivity(),
                                        measurementObject.getAge(),
                                        measurementObject.getHeight(),
                                        measurementObject.getWeight(),
                                        measurementObject.getSystem());

        // Show the BMI score to the user
        textScore.setText(String.format("%.2f", bmiScore));
        // White text sits on the colored badge drawn below. The score string above follows the
        // default locale, so 22.857 reads "22.86", or "22,86" where a comma is the decimal
        // separator.
        textScore.setTextColor(Color.WHITE);

        // Stash the measurement on the save button
        saveButton.setTag(measurementObject);

        // Fetch the BMI categories array
        List<String> categories = Arrays.asList(getActivity().getResources().getStringArray(R.array.bmi_category));

        // Add the information to the view
        final ListView listInfo = (ListView) rootView.findViewById(R.id.listInformation);
        // The adapter gets the "bmi" mode string and no gender, unlike the WHtR result, which
        // passes a gender group as well.
        listInfo.setAdapter(new CategoryAdapter(getActivity(), R.layout.single_item, categories, "bmi"));

        // The returned index is used directly on bmiColors and bmiCategories, with no bounds check
        // here.
        int bmiCurrent = Utils.classifyBMI(bmiScore);
        // The same color is passed as both start and end, so the 3 px border blends into the fill.
        createShapeDrawable(textScore, bmiColors[bmiCurrent], bmiColors[bmiCurrent]);
        textCongrats.setTextColor(bmiColors[bmiCurrent]);
        textCongrats.setText(bmiCategories[bmiCurrent]);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Realm opened in onCreate.
        realmUtils.closeRealm();
    }

    public void createShapeDrawable(View view, int startColor, int endColor) {
        // Eight radii, an x and a y for each of the four corners, all 10 dp, so every corner gets
        // the same curve.
        float[] outerR = new float[] { convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()) };

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(outerR);
        gradientDrawable.setColor(startColor);
        // The stroke width 3 is in raw pixels, unlike the dp-scaled radii, so the border looks
        // thinner on denser screens.
        gradientDrawable.setStroke(3, endColor);
        view.setBackground(gradientDrawable);
    }

    public static float convertDpToPixel(float dp,Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the standard dp-to-pixel scale: at 480 dpi, 10 dp becomes 10 × 3 =
        // 30 px, and at 160 dpi it is unchanged.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
