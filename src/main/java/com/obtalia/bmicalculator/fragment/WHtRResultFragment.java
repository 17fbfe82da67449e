/*
 * Shows the waist-to-height result for a Measurement passed through the fragment arguments.
 * onCreateView computes the score from waist and height and prints it with three decimals. It then
 * picks a gender group, "children" below age 15, and passes that group both to the CategoryAdapter
 * list and to Utils.classifyWHtR. The level that classification returns indexes the badge color
 * and the message. createShapeDrawable paints the rounded badge, and a RealmUtils lives from
 * onCreate to onDestroy.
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

public class WHtRResultFragment extends Fragment {

    private static final String TAG = WHtRResultFragment.class.getSimpleName();

    private RealmUtils realmUtils;

    /**
     * onCreateView reads "measurementObject" back from these arguments, so a fragment built
     * without them fails there.
     */
    public static WHtRResultFragment createInstance(Measurement measurement) {
        WHtRResultFragment fragment = new WHtRResultFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("measurementObject", measurement);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmUtils = new RealmUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_whtr, container, false);

        FlatTextView textScore = (FlatTextView) rootView.findViewById(R.id.textScore);
        FlatTextView textCongrats = (FlatTextView) rootView.findViewById(R.id.textCongrats);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);

        FlatTextView textAnnounce = (FlatTextView) rootView.findViewById(R.id.textAnnounce);
        textAnnounce.setText(getString(R.string.result_whtr_announce));

        // whtrColors and whtrCategories are indexed by the same level below, so each needs an
        // entry for every level classifyWHtR can return.
        int[] whtrColors = Constants.getWHtRColors(getActivity());
        String[] whtrCategories = getResources().getStringArray(R.array.whtr_message);

        // Retrieve the measurementObject from the arguments
        Measurement measurementObject = (Measurement) getArguments().getSerializable("measurementObject");

        // Calculate the WHtR score
        double whtrScore = Utils.calculateWHtR(measurementObject.getWaist(), measurementObject.getHeight());

        // Show the WHtR score to the user
        textScore.setText(String.format("%.3f", whtrScore));
        // With three decimals, a score of 0.47058 shows as "0.471", and the decimal separator
        // follows the default locale.
        textScore.setTextColor(Color.WHITE);

        // Stash the measurement on the save button
        saveButton.setTag(measurementObject);

        // Under 15 the children categories apply regardless of gender
        String gender;
        // Age 12 gives "children" whatever gender was stored, while age 15 or 40 keeps the stored
        // gender. The one string feeds both the list and the classification, so the two agree.
        if (measurementObject.getAge() < 15) gender = "children"; else gender = measurementObject.getGender();

        // Fetch the WHtR categories array
        List<String> categories = Arrays.asList(getActivity().getResources().getStringArray(R.array.whtr_category));

        // Add the information to the view
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.single_item, categories, "whtr", gender);

        final ListView listInfo = (ListView) rootView.findViewById(R.id.listInformation);
        listInfo.setAdapter(adapter);

        // The level is used unchecked as an index into both arrays.
        int whtrLevel = Utils.classifyWHtR(whtrScore, gender);
        createShapeDrawable(textScore, whtrColors[whtrLevel]);
        textCongrats.setTextColor(whtrColors[whtrLevel]);
        textCongrats.setText(whtrCategories[whtrLevel]);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realmUtils.closeRealm();
    }

    /**
     * Takes a single color and uses it for both the fill and the 3 px border, so the badge has no
     * visible outline.
     */
    public void createShapeDrawable(View view, int startColor) {
        float[] outerR = new float[] { convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()), convertDpToPixel(10, getActivity()) };

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(outerR);
        gradientDrawable.setColor(startColor);
        gradientDrawable.setStroke(3, startColor);
        view.setBackground(gradientDrawable);
    }

    public static float convertDpToPixel(float dp,Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At 320 dpi the factor is 2, so the 10 dp corner radii become 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
