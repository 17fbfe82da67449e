/*
 * Collects an original and a current weight, remembers the current one for the next visit, and
 * launches ResultActivity with a Measurement tagged "wlp". onCreateView binds the views, sets the
 * field captions and syncs the unit labels with the switch through toggleUnit. It also prefills
 * the original weight from PrefUtils. The calculateButton listener validates both fields, stores
 * the current weight back to PrefUtils and starts the activity. The unit switch only changes
 * labels; the Measurement carries no unit.
 */
package com.obtalia.bmicalculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.views.FlatEditText;
import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.ResultActivity;
import com.obtalia.bmicalculator.model.Measurement;
import com.obtalia.bmicalculator.utilities.PrefUtils;
import com.obtalia.bmicalculator.utilities.Utils;
import com.obtalia.ui.FlatSwitch;

public class WLPFragment extends Fragment {

    private FlatTextView labelUnitWeight;
    private FlatTextView labelUnitWeightCurrent;
    private FlatTextView labelWeight;
    private FlatTextView labelWeightCurrent;
    private FlatEditText inputWeight;
    private FlatEditText inputWeightCurrent;

    private Button buttonCalculate;
    private FlatSwitch toggleButton;

    /**
     * Becomes 1 in onCreateView only if the switch starts checked; later toggles do not change it.
     */
    private int currentMetric = 0;

    /**
     * This is an instance method, so it needs an existing WLPFragment to be called on. It builds
     * and returns a separate fragment and leaves the receiver untouched.
     */
    public WLPFragment createInstance(String someKey) {
        WLPFragment fragment = new WLPFragment();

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
        View rootView = inflater.inflate(R.layout.fragment_wlp, container, false);

        buttonCalculate = (Button) rootView.findViewById(R.id.buttonCalculate);

        inputWeight = (FlatEditText) rootView.findViewById(R.id.inputWeight);
        inputWeightCurrent = (FlatEditText) rootView.findViewById(R.id.inputWeightCurrent);
        labelWeight = (FlatTextView) rootView.findViewById(R.id.labelWeight);
        labelWeightCurrent = (FlatTextView) rootView.findViewById(R.id.labelWeightCurrent);
        labelUnitWeight = (FlatTextView) rootView.findViewById(R.id.labelUnitWeight);
        labelUnitWeightCurrent = (FlatTextView) rootView.findViewById(R.id.labelUnitWeightCurrent);
        toggleButton = (FlatSwitch) rootView.findViewById(R.id.unitToggle);

        labelWeight.setText("Original Weight");
        labelWeightCurrent.setText("Current Weight");

        if (toggleButton.isChecked()) {
            currentMetric = 1;
        }

        // Sets the labels for the starting state before the listener is attached, since the
        // listener only reports later changes.
        toggleUnit(toggleButton.isChecked());
        toggleButton.setOnCheckedChangeListener(new FlatSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlatSwitch flatSwitch, boolean checked) {
                toggleUnit(checked);
            }
        });

        // Prefill the original weight with the last saved weight
        double previousWeight = PrefUtils.getPreviousWeight(getActivity());
        // A stored 0 counts as nothing saved, so the field stays empty. Otherwise String.valueOf
        // fills 72.5 as "72.5" and 80 as "80.0".
        if (previousWeight != 0) {
            inputWeight.setText(String.valueOf(PrefUtils.getPreviousWeight(getActivity())));
        }

        buttonCalculate.setOnClickListener(calculateButton);

        return rootView;
    }

    private View.OnClickListener calculateButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If a field is empty show a message instead
            if (Utils.isEmpty(inputWeight) || Utils.isEmpty(inputWeight) || Utils.isEmpty(inputWeightCurrent)) {
                Toast.makeText(getActivity(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
            } else {
                // Fetch the values from the inputs into variables
                double weight, weightCurrent;
                // Zero or negative weights are not rejected here, and Double.valueOf also accepts
                // forms such as "1e2" or surrounding spaces.
                try {
                    weight = Double.valueOf(inputWeight.getText().toString());
                    // Non-numeric text, such as ".", shows a message and nothing is saved.
                    weightCurrent = Double.valueOf(inputWeightCurrent.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Please enter numbers only", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Create a measurement object
                Measurement measurementObject = new Measurement();
                // Only the two weights are set; every other field stays as a new Measurement
                // leaves it.
                measurementObject.setWeight(weight);
                measurementObject.setWeightCurrent(weightCurrent);

                // The save happens only after both fields parse, so the next visit prefills
                // "Original Weight" with this visit's current weight. For example, entering 80
                // then 78 makes the next prefill "78.0".
                PrefUtils.setPreviousWeight(getActivity(), weightCurrent);

                // Create an intent to ResultActivity and pass the measurementObject as an extra
                Intent i = new Intent(getActivity(), ResultActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("measurementObject", measurementObject);
                // Same key as WHtRFragment uses, with "wlp" marking the weight-loss calculation.
                bundle.putString("fragmentId", "wlp");
                i.putExtras(bundle);

                startActivity(i);
            }
        }
    };

    /**
     * Only the labels change; the entered numbers are passed on as typed, whichever unit is shown.
     */
    private void toggleUnit(boolean checked) {
        if (!checked) {
            labelUnitWeight.setText("kilograms");
            labelUnitWeightCurrent.setText("kilograms");
        } else {
            labelUnitWeight.setText("pounds");
            labelUnitWeightCurrent.setText("pounds");
        }
    }

}
