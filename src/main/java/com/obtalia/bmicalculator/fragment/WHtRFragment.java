/*
 * Collects age, gender, height and waist for a waist-to-height calculation and launches
 * ResultActivity with them; no score is computed here. onCreateView binds the views, colors the
 * gender labels, and keeps the unit labels in step with the unit switch through toggleUnit. The
 * calculateButton listener reads both switches and the three inputs, and refuses empty or
 * non-numeric fields with a Toast. Otherwise it packs a Measurement and the tag "whtr" into the
 * intent extras.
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

public class WHtRFragment extends Fragment {

    private static final String TAG = WHtRFragment.class.getSimpleName();

    private FlatTextView labelUnitHeight;
    private FlatTextView labelUnitWaist;
    private FlatTextView genderMale;
    private FlatTextView genderFemale;
    private Switch genderSwitch;
    private FlatEditText inputHeight;
    private FlatEditText inputWaist;
    private FlatEditText inputAge;
    private RadioGroup measurementSystem;
    private Button buttonCalculate;
    private FlatSwitch toggleButton;

    /**
     * This is an instance method, so it needs an existing WHtRFragment to be called on. It builds
     * and returns a separate fragment and leaves the receiver untouched.
     */
    public WHtRFragment createInstance(String someKey) {
        WHtRFragment fragment = new WHtRFragment();

        Bundle args = new Bundle();
        args.putString("someKey", someKey);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wthr, container, false);

        buttonCalculate = (Button) rootView.findViewById(R.id.buttonCalculate);
        inputAge = (FlatEditText) rootView.findViewById(R.id.inputAge);
        inputHeight = (FlatEditText) rootView.findViewById(R.id.inputHeight);
        inputWaist = (FlatEditText) rootView.findViewById(R.id.inputWaist);
        genderSwitch = (Switch) rootView.findViewById(R.id.toggleGenders);
        genderMale = (FlatTextView) rootView.findViewById(R.id.genderMale);
        genderFemale = (FlatTextView) rootView.findViewById(R.id.genderFemale);
        toggleButton = (FlatSwitch) rootView.findViewById(R.id.unitToggle);
        labelUnitHeight = (FlatTextView) rootView.findViewById(R.id.labelUnitHeight);
        labelUnitWaist = (FlatTextView) rootView.findViewById(R.id.labelUnitWaist);

        // Takes the third entry of each FlatUI palette array, so the male and female labels get
        // different colors.
        genderMale.setTextColor(getActivity().getResources().getIntArray(FlatUI.SEA)[2]);
        genderFemale.setTextColor(getActivity().getResources().getIntArray(FlatUI.CANDY)[2]);

        // Sets the labels for the switch's starting state before the listener exists, because the
        // listener only fires on later changes.
        toggleUnit(toggleButton.isChecked());
        toggleButton.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch flatSwitch, boolean isChecked) {
                toggleUnit(isChecked);
            }
        });

        buttonCalculate.setOnClickListener(calculateButton);

        return rootView;
    }

    /**
     * Built when the fragment object is constructed, so it already exists when onCreateView
     * assigns it to the button.
     */
    private View.OnClickListener calculateButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String gender;
            // A checked switch means "male" and an unchecked one "female"; no other value is
            // produced.
            if (genderSwitch.isChecked()) {
                gender = "male";
            } else {
                gender = "female";
            }

            int system;
            // Checked gives system 1, the same state that toggleUnit labels as inches; unchecked
            // gives 0, labelled centimeters.
            if (toggleButton.isChecked()) {
                system = 1;
            } else {
                system = 0;
            }

            // If a field is empty show a message instead
            if (Utils.isEmpty(inputHeight) || Utils.isEmpty(inputWaist) || Utils.isEmpty(inputAge)) {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            } else {

                // Fetch the values from the inputs into variables
                double height, waist;
                int age;
                // Only parse errors are caught. Zero or negative numbers pass through unchanged,
                // and Double.valueOf also accepts forms such as "1e2" or surrounding spaces.
                try {
                    height = Double.valueOf(inputHeight.getText().toString());
                    waist = Double.valueOf(inputWaist.getText().toString());
                    // Age must be a whole number: "30.5" is refused like non-numeric text.
                    age = Integer.valueOf(inputAge.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please enter numbers only", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Create a measurement object
                Measurement measurementObject = new Measurement();
                // Weight is never set here; the measurement carries only age, gender, height,
                // waist and the unit code.
                measurementObject.setAge(age);
                measurementObject.setGender(gender);
                measurementObject.setHeight(height);
                measurementObject.setWaist(waist);
                measurementObject.setSystem(system);

                // Create an intent to ResultActivity and pass the measurementObject as an extra
                Intent i = new Intent(getActivity(), ResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("measurementObject", measurementObject);
                // "fragmentId" tells the receiver which calculation the measurement is for;
                // WLPFragment sends "wlp" under the same key.
                bundle.putString("fragmentId", "whtr");
                i.putExtras(bundle);

                startActivity(i);
            }
        }
    };

    /**
     * Changes only the label text. The chosen unit reaches the Measurement at click time through
     * toggleButton.isChecked(), not through this method.
     */
    private void toggleUnit(boolean checked) {
        if (!checked) {
            labelUnitHeight.setText("centimeters");
            labelUnitWaist.setText("centimeters");
        } else {
            labelUnitHeight.setText("inches");
            labelUnitWaist.setText("inches");
        }
    }

}
