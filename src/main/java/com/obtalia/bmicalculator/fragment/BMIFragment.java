/*
 * Collects the inputs for a BMI calculation (age, height, weight, gender and unit system) and
 * starts ResultActivity with them. The unit switch relabels height and weight between
 * centimeters/kilograms and inches/pounds, once when the view is built and again on each change.
 * On Calculate, every field must be filled and parse as a number, with age as an integer. The
 * values then go into a Measurement under "measurementObject" with fragmentId "bmi"; otherwise a
 * toast says what is wrong.
 */
package com.obtalia.bmicalculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class BMIFragment extends Fragment {
    private static final String TAG = BMIFragment.class.getSimpleName();

    private Button buttonCalculate;
    private FlatEditText inputAge;
	private FlatEditText inputHeight;
	private FlatEditText inputWeight;
	private Switch genderSwitch;
    private FlatSwitch toggleButton;

    private FlatTextView genderMale;
    private FlatTextView genderFemale;

    private FlatTextView labelUnitHeight;
    private FlatTextView labelUnitWeight;

    /**
     * Set to 1 only when the switch starts checked; later switch changes do not update it, and the
     * click handler reads the switch directly.
     */
    private int currentMetric = 0;

    public BMIFragment() {

	}

    /**
     * Builds a new fragment, not this one, with the given string stored under "someKey" in its
     * arguments.
     */
    public BMIFragment createInstance(String someKey) {
        BMIFragment f = new BMIFragment();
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
		View rootView = inflater.inflate(R.layout.fragment_bmi, container, false);

        buttonCalculate = (Button) rootView.findViewById(R.id.buttonCalculate);
        inputAge = (FlatEditText) rootView.findViewById(R.id.inputAge);
		inputHeight = (FlatEditText) rootView.findViewById(R.id.inputHeight);
		inputWeight = (FlatEditText) rootView.findViewById(R.id.inputWeight);
		genderSwitch = (Switch) rootView.findViewById(R.id.toggleGenders);
        genderMale = (FlatTextView) rootView.findViewById(R.id.genderMale);
        genderFemale = (FlatTextView) rootView.findViewById(R.id.genderFemale);

        toggleButton = (FlatSwitch) rootView.findViewById(R.id.unitToggle);

        labelUnitHeight = (FlatTextView) rootView.findViewById(R.id.labelUnitHeight);
        labelUnitWeight = (FlatTextView) rootView.findViewById(R.id.labelUnitWeight);

        // Entry 2 of each FlatUI palette tints the gender labels: sea for male, candy for female.
        int[] genderColors = getActivity().getResources().getIntArray(FlatUI.SEA);
        genderMale.setTextColor(genderColors[2]);
        genderColors = getActivity().getResources().getIntArray(FlatUI.CANDY);
        genderFemale.setTextColor(genderColors[2]);

        if (toggleButton.isChecked()) {
            currentMetric = 1;
        }

        // Sets the labels for the switch's starting state before any change events arrive.
        toggleUnit(toggleButton.isChecked());

        toggleButton.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch flatSwitch, boolean checked) {
                toggleUnit(checked);
            }
        });

        buttonCalculate.setOnClickListener(calculateButton);

		return rootView;
	}

    private View.OnClickListener calculateButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String gender;
            int unitSystem;
            // Checked means "male" and unchecked "female", the strings the result screens compare
            // against.
            if (genderSwitch.isChecked()) {
                gender = "male";
            } else {
                gender = "female";
            }

            // 1 stands for inches and pounds, 0 for centimeters and kilograms, matching
            // toggleUnit's labels.
            if (toggleButton.isChecked()) {
                unitSystem = 1;
            } else {
                unitSystem = 0;
            }

            // Non-numeric text, or a decimal age such as "30.5", shows a message instead.
            if (!Utils.isEmpty(inputHeight) && !Utils.isEmpty(inputWeight) && !Utils.isEmpty(inputAge)) {
                double height, weight;
                int age;
                try {
                    // Any one failing parse aborts the submit before a Measurement is created.
                    height = Double.valueOf(inputHeight.getText().toString());
                    weight = Double.valueOf(inputWeight.getText().toString());
                    age = Integer.valueOf(inputAge.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please enter numbers only", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This constructor takes height, weight, age, gender and system; waist, neck and
                // hip are not set here.
                Measurement measurement = new Measurement(height, weight, age, gender, unitSystem);

                Intent intent = new Intent(getActivity(), ResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("measurementObject", measurement);
                // The "measurementObject" key is the one the result fragments read their
                // Measurement from.
                bundle.putString("fragmentId", "bmi");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Unchecked means metric; both labels switch together, so checked shows inches and pounds.
     */
    private void toggleUnit(boolean checked) {
        if (!checked) {
            labelUnitHeight.setText("centimeters");
            labelUnitWeight.setText("kilograms");
        } else {
            labelUnitHeight.setText("inches");
            labelUnitWeight.setText("pounds");
        }
    }


}
