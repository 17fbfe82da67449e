/*
 * Collects the inputs for a body-fat calculation (age, height, waist, neck, hip, gender and unit
 * system) and hands them to ResultActivity. The unit switch relabels all four length fields
 * between centimeters and inches, first when the view is built and then on every change. On
 * Calculate, the click listener checks that every field is filled, parses the values, packs a
 * Measurement into the intent under "measurementObject" with fragmentId "bfp" and starts the
 * result screen. Empty or unparseable input stops with a short toast instead.
 */
package com.obtalia.bmicalculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.FlatUI;
import com.cengalabs.flatui.views.FlatEditText;
import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.ResultActivity;
import com.obtalia.bmicalculator.model.Measurement;
import com.obtalia.bmicalculator.utilities.Utils;
import com.obtalia.ui.FlatSwitch;

public class BFPFragment extends Fragment {
	private static final String TAG = BFPFragment.class.getSimpleName();

    private Button buttonCalculate;
    private FlatEditText inputAge;
	private FlatEditText inputHeight;
	private FlatEditText inputWaist;
    private FlatEditText inputNeck;
    private FlatEditText inputHip;
    private RadioGroup measurementSystem;
	private Switch genderSwitch;
    private FlatSwitch toggleButton;

    private FlatTextView genderMale;
    private FlatTextView genderFemale;

    private FlatTextView labelUnitHeight;
    private FlatTextView labelUnitWaist;
    private FlatTextView labelUnitHip;
    private FlatTextView labelUnitNeck;

    public BFPFragment() {

	}

    /**
     * Builds a new fragment, not this one, with the given string stored under "someKey" in its
     * arguments.
     */
    public BFPFragment createInstance(String someKey) {
        BFPFragment f = new BFPFragment();
        Bundle args = new Bundle();
        args.putString("someKey", someKey);
        f.setArguments(args);
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bfp, container, false);

        buttonCalculate = (Button) rootView.findViewById(R.id.buttonCalculate);
        inputAge = (FlatEditText) rootView.findViewById(R.id.inputAge);
		inputHeight = (FlatEditText) rootView.findViewById(R.id.inputHeight);
		inputWaist = (FlatEditText) rootView.findViewById(R.id.inputWaist);
        inputNeck = (FlatEditText) rootView.findViewById(R.id.inputNeck);
        inputHip = (FlatEditText) rootView.findViewById(R.id.inputHip);

        genderSwitch = (Switch) rootView.findViewById(R.id.toggleGenders);
        genderMale = (FlatTextView) rootView.findViewById(R.id.genderMale);
        genderFemale = (FlatTextView) rootView.findViewById(R.id.genderFemale);

        toggleButton = (FlatSwitch) rootView.findViewById(R.id.unitToggle);

        labelUnitHeight = (FlatTextView) rootView.findViewById(R.id.labelUnitHeight);
        labelUnitWaist = (FlatTextView) rootView.findViewById(R.id.labelUnitWaist);
        labelUnitHip = (FlatTextView) rootView.findViewById(R.id.labelUnitHip);
        labelUnitNeck = (FlatTextView) rootView.findViewById(R.id.labelUnitNeck);

        // Entry 2 of each FlatUI palette tints the gender labels: sea for male, candy for female.
        int[] genderColors = getActivity().getResources().getIntArray(FlatUI.SEA);
        genderMale.setTextColor(genderColors[2]);
        genderColors = getActivity().getResources().getIntArray(FlatUI.CANDY);
        genderFemale.setTextColor(genderColors[2]);

        buttonCalculate.setOnClickListener(calculateButton);

        // Applied once before the listener is set, so the labels match the switch's starting
        // state; a switch restored as checked shows inches straight away.
        toggleUnit(toggleButton.isChecked());
        toggleButton.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch flatSwitch, boolean checked) {
                toggleUnit(checked);
            }
        });

		return rootView;
	}

    private View.OnClickListener calculateButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String gender;
            int unitSystem;
            // Checked means "male" and unchecked "female"; these are the exact strings
            // CategoryAdapter matches on the result screen.
            if (genderSwitch.isChecked()) {
                gender = "male";
            } else {
                gender = "female";
            }

            // 1 stands for the inch system and 0 for centimeters, matching the labels set by
            // toggleUnit.
            if (toggleButton.isChecked()) {
                unitSystem = 1;
            } else {
                unitSystem = 0;
            }

            // Text such as ".", or a decimal age such as "30.5", shows a message instead.
            if (!Utils.isEmpty(inputHeight) && !Utils.isEmpty(inputWaist) && !Utils.isEmpty(inputAge) && !Utils.isEmpty(inputNeck) && !Utils.isEmpty(inputHip)) {
                double height, waist, neck, hip;
                int age;
                try {
                    // A failure in any of the five parses stops the whole submit, so a Measurement
                    // is built only when all of them succeed.
                    height = Double.valueOf(inputHeight.getText().toString());
                    waist = Double.valueOf(inputWaist.getText().toString());
                    age = Integer.valueOf(inputAge.getText().toString());
                    neck = Double.valueOf(inputNeck.getText().toString());
                    hip = Double.valueOf(inputHip.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please enter numbers only", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Filled through setters, since neck and hip have no constructor parameter; every
                // value the result screen passes to calculateBFP is set here.
                Measurement measurement = new Measurement();
                measurement.setAge(age);
                measurement.setGender(gender);
                measurement.setHeight(height);
                measurement.setWaist(waist);
                measurement.setNeck(neck);
                measurement.setHip(hip);
                measurement.setSystem(unitSystem);

                Intent intent = new Intent(getActivity(), ResultActivity.class);
                Bundle bundle = new Bundle();
                // BFPResultFragment reads its Measurement back under this same "measurementObject"
                // key.
                bundle.putSerializable("measurementObject", measurement);
                bundle.putString("fragmentId", "bfp");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Unchecked means metric; all four labels change together because every input here is a
     * length.
     */
    private void toggleUnit(boolean checked) {
        if (!checked) {
            labelUnitHeight.setText("centimeters");
            labelUnitWaist.setText("centimeters");
            labelUnitHip.setText("centimeters");
            labelUnitNeck.setText("centimeters");
        } else {
            labelUnitHeight.setText("inches");
            labelUnitWaist.setText("inches");
            labelUnitHip.setText("inches");
            labelUnitNeck.setText("inches");
        }
    }
}
