/*
 * Builds the result fragment that the intent names for the Measurement the form sent, and puts it
 * straight into the window content, since the activity has no layout of its own. The Save button
 * calls saveToHistory, which turns the shown score back into a number and stores it with the
 * calculator id and three of the measurements through RealmUtils. The Share menu item draws the
 * content view into a bitmap, writes it out, and starts the share only if that write succeeded.
 */
package com.obtalia.bmicalculator;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.FlatUI;
import com.obtalia.bmicalculator.fragment.BFPResultFragment;
import com.obtalia.bmicalculator.fragment.BMIResultFragment;
import com.obtalia.bmicalculator.fragment.WHtRResultFragment;
import com.obtalia.bmicalculator.fragment.WLPResultFragment;
import com.obtalia.bmicalculator.model.History;
import com.obtalia.bmicalculator.model.Measurement;
import com.obtalia.bmicalculator.utilities.RealmUtils;
import com.obtalia.bmicalculator.utilities.Utils;

/**
 * Shows the result screen that "fragmentId" names (bmi, whtr, bfp or wlp) for the
 * "measurementObject" that a form sent, and lets the user save or share it.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(FlatUI.getActionBarDrawable(this, Constants.DEFAULT_THEME, false, 3.0f));

        Measurement measurement = (Measurement) getIntent().getSerializableExtra("measurementObject");
        Fragment fragment;
        // fragmentId must be set, because a switch on a null String throws NullPointerException;
        // any value other than the three listed, "bmi" included, shows the BMI result.
        switch (getIntent().getStringExtra("fragmentId")) {
            case "whtr":
                fragment = WHtRResultFragment.createInstance(measurement);
                break;
            case "bfp":
                fragment = BFPResultFragment.createInstance(measurement);
                break;
            case "wlp":
                fragment = WLPResultFragment.createInstance(measurement);
                break;
            default:
                fragment = BMIResultFragment.createInstance(measurement);
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * The Save button of each result screen, which carries the Measurement as its tag. The result
     * stored is the score shown.
     */
    public void saveToHistory(View saveButton) {
        Measurement measurement = (Measurement) saveButton.getTag();
        // The score is read from the view tree, so the number saved is the text the user sees.
        TextView textScore = (TextView) findViewById(R.id.textScore);

        History history = new History();
        // The calculator is stored as the intent's fragmentId string, the same key that chose the
        // result fragment.
        history.setCalculator(getIntent().getStringExtra("fragmentId"));
        // The text passes through both Utils helpers to become the stored double; the body-fat
        // screen shows "16.44%" and the history later lists it as "Body Fat: 16.4".
        history.setResult(Utils.convertDoubleWithComma(Utils.removePercentage(textScore.getText().toString())));
        history.setDateAdded(System.currentTimeMillis());
        // Only height, weight and waist are kept; neck, hip, age, gender and unit system are not
        // stored.
        history.setHeight(measurement.getHeight());
        history.setWeight(measurement.getWeight());
        history.setWaist(measurement.getWaist());

        // A RealmUtils is opened for this one save and closed right after it.
        RealmUtils realmUtils = new RealmUtils(this);
        realmUtils.saveToHistory(history);
        realmUtils.closeRealm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // shareResult is called only when saveWindowBitmap reports success; otherwise the user
            // gets a toast. Either way the item counts as handled.
            if (Utils.saveWindowBitmap(Utils.captureScreen(findViewById(android.R.id.content)))) {
                Utils.shareResult(this);
            } else {
                Toast.makeText(this, "Could not save the picture to share", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
