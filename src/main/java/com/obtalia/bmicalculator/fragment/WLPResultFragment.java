/*
 * Shows the weight-loss percentage for a Measurement passed through the fragment arguments.
 * onCreateView computes the score from the original and current weight and prints it with one
 * decimal and a percent sign. The sign of the score picks one of two messages and one of two
 * colors, and "__PERCENT__" in the chosen message is filled with the absolute value.
 * createShapeDrawable paints the rounded badge, and a RealmUtils is opened in onCreate and closed
 * in onDestroy.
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

import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.FlatUI;
import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.model.Measurement;
import com.obtalia.bmicalculator.utilities.RealmUtils;
import com.obtalia.bmicalculator.utilities.Utils;

public class WLPResultFragment extends Fragment {

    private RealmUtils realmUtils;

    /**
     * onCreateView reads "measurementObject" back from these arguments, so a fragment built
     * without them fails there.
     */
    public static WLPResultFragment createInstance(Measurement measurement) {
        WLPResultFragment fragment = new WLPResultFragment();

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
        View rootView = inflater.inflate(R.layout.fragment_result_wlp, container, false);

        FlatTextView textScore = (FlatTextView) rootView.findViewById(R.id.textScore);
        FlatTextView textCongrats = (FlatTextView) rootView.findViewById(R.id.textCongrats);
        Button saveButton = (Button) rootView.findViewById(R.id.saveButton);

        FlatTextView textAnnounce = (FlatTextView) rootView.findViewById(R.id.textAnnounce);
        textAnnounce.setText(getString(R.string.result_wlp_announce));

        // Only entries 0 and 1 are read below, so this array needs at least two entries.
        String[] wlpMessages = getResources().getStringArray(R.array.wlp_messages);

        // Retrieve the measurementObject from the arguments
        Measurement measurementObject = (Measurement) getArguments().getSerializable("measurementObject");

        // Calculate the weight loss percentage
        double wlpScore = Utils.calculateWLP(measurementObject.getWeight(), measurementObject.getWeightCurrent());

        // Show the weight loss percentage to the user
        String wlpScoreString = String.format("%.1f", wlpScore);
        // The sign is dropped for the message text: a score of -3.24 shows "-3.2" on the badge but
        // "3.2%" inside the message.
        String wlpScorePositive = String.format("%.1f", Math.abs(wlpScore));
        textScore.setText(wlpScoreString);
        // Appends to the text set just above, giving for example "-3.2 %".
        textScore.append(" %");

        // Stash the measurement on the save button
        saveButton.setTag(measurementObject);

        String remarks;
        // Only a strictly positive score takes entry 0; zero and negative scores take entry 1.
        if (wlpScore > 0) remarks = wlpMessages[0].replace("__PERCENT__", (wlpScorePositive+"%")); else remarks = wlpMessages[1].replace("__PERCENT__", (wlpScorePositive+"%"));
        int secondaryColor;
        // The same split picks the color: the third ORANGE palette entry when positive, the third
        // GRASS entry otherwise, used for both badge and message.
        if (wlpScore > 0) secondaryColor = getResources().getIntArray(FlatUI.ORANGE)[2]; else  secondaryColor = getResources().getIntArray(FlatUI.GRASS)[2];

        createShapeDrawable(textScore, secondaryColor);
        // White text stays readable on the colored badge set just above.
        textScore.setTextColor(Color.WHITE);
        textCongrats.setText(remarks);
        textCongrats.setTextColor(secondaryColor);

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realmUtils.closeRealm();
    }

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
        // At 240 dpi the factor is 1.5, so 10 dp becomes 15 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
