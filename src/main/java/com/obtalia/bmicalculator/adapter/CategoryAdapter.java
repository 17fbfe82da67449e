/*
 * Fills each row of a category list for one of three calculators. A row shows the category name
 * from the list passed in, a score range taken from a string-array resource chosen by the
 * calculator key and gender, and both tinted with the colour at the same position. The key "bfp"
 * picks body-fat ranges and colours, "whtr" picks waist-to-height ones, and any other key falls
 * back to BMI. Row position indexes the category list, the score array and the colour array
 * together, so these resources have to line up entry by entry.
 */
package com.obtalia.bmicalculator.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.Constants;
import com.obtalia.bmicalculator.R;

import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<String> {
    private Context _context;
    private int layoutResourceId;
    private String calculator;
    private List<String> _data;
    /**
     * Matched against "male" and "female" in the bfp branch, and also "children" in the whtr
     * branch; the four-argument constructor leaves it null.
     */
    private String gender; // used by the bfp and whtr calculators

    /**
     * Used for BMI lists, where the default branch never reads gender.
     */
    public CategoryAdapter(Context context, int layoutResourceId, List<String> data, String calculator) {
        super(context, layoutResourceId, data);
        this._context = context;
        this._data = data;
        this.layoutResourceId = layoutResourceId;
        this.calculator = calculator;
    }

    public CategoryAdapter(Context context, int layoutResourceId,
                           List<String> data, String calculator, String gender) {
        super(context, layoutResourceId, data);
        this._context = context;
        this._data = data;
        this.layoutResourceId = layoutResourceId;
        this.calculator = calculator;
        this.gender = gender;
    }

    @Override
    public int getCount() {
        // Row count comes from the category names, so each score and colour array read in getView
        // needs at least this many entries; the children list is the one exception, because it is
        // bounds-checked.
        return _data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BMI colours are the starting value; the bfp and whtr branches replace them before they
        // are applied at the end.
        int[] colors = Constants.getBmiColors(_context);
        Log.d("Adapter", "calculator: " + calculator);
        View row = convertView;

        // Create a new view only if the convertView is null
        if (null == convertView) {
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, null);
        }

        List<String> scoreSet = Arrays.asList(_context.getResources().getStringArray(R.array.bmi_score));
        FlatTextView score = (FlatTextView) row.findViewById(R.id.categoryScore);
        FlatTextView category = (FlatTextView) row.findViewById(R.id.categoryName);

        switch (calculator) {
            case "bfp":
                Log.d("Adapter", "bfp");

                // Both gender arrays are loaded, but only the one matching gender is read for this
                // row.
                List<String> scoreSetBFPmen = Arrays.asList(_context.getResources().getStringArray(R.array.bfp_score_men));
                List<String> scoreSetBFPwomen = Arrays.asList(_context.getResources().getStringArray(R.array.bfp_score_women));
                colors = Constants.getBFPColors(_context);

                switch (gender) {
                    case "male":
                        score.setText(scoreSetBFPmen.get(position));
                        break;
                    case "female":
                        score.setText(scoreSetBFPwomen.get(position));
                        break;
                }
                break;
            case "whtr":
                Log.d("Adapter", "whtr");

                List<String> scoreSetWHtRmen = Arrays.asList(_context.getResources().getStringArray(R.array.whtr_score_men));
                List<String> scoreSetWHtRwomen = Arrays.asList(_context.getResources().getStringArray(R.array.whtr_score_women));
                List<String> scoreSetWHtRChildren = Arrays.asList(_context.getResources().getStringArray(R.array.whtr_score_children));
                colors = Constants.getWHtRColors(_context);

                switch (gender) {
                    case "male":
                        score.setText(scoreSetWHtRmen.get(position));
                        break;
                    case "female":
                        score.setText(scoreSetWHtRwomen.get(position));
                        break;
                    case "children":
                        // The children array may hold fewer entries than the category list; rows
                        // past its end get no score text from this branch.
                        if (position < scoreSetWHtRChildren.size()) {
                            score.setText(scoreSetWHtRChildren.get(position));
                        }
                        break;
                }
                break;
            default:
                Log.d("Adapter", "bmi");
                score.setText(scoreSet.get(position));
                break;
        }

        // Set color
        category.setTextColor(colors[position]);
        // Position indexes whichever colour array was chosen above, so in bfp mode row 2 takes the
        // third BFP colour for both the name and the score.
        score.setTextColor(colors[position]);
        category.setText(_data.get(position));

        return row;
    }

}
