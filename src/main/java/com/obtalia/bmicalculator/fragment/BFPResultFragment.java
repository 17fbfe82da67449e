/*
 * Shows a body-fat result. It reads a Measurement from its arguments, computes the percentage with
 * Utils.calculateBFP and gets a class index from Utils.classifyBFP. That index selects both the
 * colour used for the score's rounded background and the message text, while the list below shows
 * every category with gender-specific ranges through CategoryAdapter. A RealmUtils instance is
 * created in onCreate and closed in onDestroy, and the save button gets the measurement as its
 * tag.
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

public class BFPResultFragment extends Fragment {
	private static final String TAG = "BFPResultFragment";
    private RealmUtils realmUtils;

	public BFPResultFragment() {
		// Empty constructor required for fragment subclasses
	}

    /**
     * Fragments are recreated through the empty constructor, so the measurement travels in the
     * arguments bundle rather than in a field.
     */
    public static BFPResultFragment createInstance(Measurement measurement) {
        BFPResultFragment fragment = new BFPResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("measurementObject", measurement);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        realmUtils = new RealmUtils(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_result_bfp, container, false);

        FlatTextView score = (FlatTextView) rootView.findViewById(R.id.textScore);
		FlatTextView congrats = (FlatTextView) rootView.findViewById(R.id.textCongrats);
		Button buttonSave = (Button) rootView.findViewById(R.id.saveButton);
        FlatTextView textAnnounce = (FlatTextView) rootView.findViewById(R.id.textAnnounce);
        textAnnounce.setText(getString(R.string.result_bfp_announce));

        int[] colors = Constants.getBFPColors(getActivity());
        String[] messages = getResources().getStringArray(R.array.bfp_message);

        Measurement measurement = (Measurement) getArguments().getSerializable("measurementObject");

        double scoreResult = Utils.calculateBFP(measurement.getGender(), measurement.getHeight(),
                measurement.getWaist(), measurement.getNeck(), measurement.getHip(), measurement.getSystem());
        // Two decimals with a percent sign, so 18.456 shows as "18.46%"; String.format uses the
        // default locale, which can put a comma in place of the point.
        score.setText(String.format("%.2f", scoreResult) + "%");
        score.setTextColor(Color.WHITE);

        buttonSave.setTag(measurement);

        List<String> categoryList = Arrays.asList(getActivity().getResources().getStringArray(R.array.bfp_category));
        ListView listView = (ListView) rootView.findViewById(R.id.listInformation);
        // Gender is passed through so the adapter picks the men's or women's ranges.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), R.layout.single_item, categoryList, "bfp", measurement.getGender());
        listView.setAdapter(categoryAdapter);

        // The returned index is used on both the colour and the message arrays, so it has to fall
        // within both.
        int scoreClass = Utils.classifyBFP(scoreResult, measurement.getGender());

        createShapeDrawable(score, colors[scoreClass]);
        congrats.setTextColor(colors[scoreClass]);
		congrats.setText(messages[scoreClass]);

		return rootView;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        realmUtils.closeRealm();
    }

    public void createShapeDrawable(View view, int color) {
        // Radius in dp; each of the eight entries below is one x or y radius for the four corners,
        // all converted the same way.
        float radius = 10f;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[] {
                convertDpToPixel(radius, getActivity()), convertDpToPixel(radius, getActivity()),
                convertDpToPixel(radius, getActivity()), convertDpToPixel(radius, getActivity()),
                convertDpToPixel(radius, getActivity()), convertDpToPixel(radius, getActivity()),
                convertDpToPixel(radius, getActivity()), convertDpToPixel(radius, getActivity())
        });
        shape.setColor(color);
        // Stroke width 3 is in pixels, not dp, and uses the fill colour so the edge blends into
        // the fill.
        shape.setStroke(3, color);
        view.setBackground(shape);
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by density against the 160 dpi baseline, so 10 dp at 480 dpi gives 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
