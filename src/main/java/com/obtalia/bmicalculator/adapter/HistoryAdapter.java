/*
 * Shows saved calculation history from a Realm query, one list row per History record. Each row
 * has a summary line with the calculator's label and result, a second line with the inputs for bmi
 * and whtr entries, and the row's index. Row views are reused through a view holder stored in each
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.obtalia.bmicalculator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cengalabs.flatui.views.FlatTextView;
import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.model.History;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class HistoryAdapter extends RealmBaseAdapter<History> implements ListAdapter {
    private static final String TAG = "HistoryAdapter";
    /**
     * The same results are passed to the base class; getView reads items from this reference by
     * position.
     */
    private RealmResults<History> realmResults;

    private Context _context;

    public HistoryAdapter(Context context, RealmResults<History> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
        this._context = context;
        this.realmResults = realmResults;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder listHolder;
        if (convertView == null) {
            // inflater comes from RealmBaseAdapter; attaching to the parent is off so the ListView
            // adds the row itself.
            convertView = inflater.inflate(R.layout.history_item, parent, false);
            listHolder = new ListHolder();
            listHolder.line1= (FlatTextView) convertView.findViewById(R.id.line1);
            listHolder.line2 = (FlatTextView) convertView.findViewById(R.id.line2);
            listHolder.position = (TextView) convertView.findViewById(R.id.position);
            convertView.setTag(listHolder);
        } else {
            listHolder = (ListHolder) convertView.getTag();
        }
        History item = realmResults.get(position);

        String label = "";
        // line2 is written only for bmi and whtr, and cleared first so a reused row shows none
        // for the others. An unrecognised calculator leaves the label empty, so line1 reads ": "
        // plus the result. A null calculator throws.
        listHolder.line2.setText("");
        switch (item.getCalculator()) {
            case "bmi":
                label = _context.getString(R.string.drawer_bmi);
                listHolder.line2.setText("Height: " + item.getHeight() + ", weight: " + item.getWeight());
                break;
            case "whtr":
                label = _context.getString(R.string.drawer_waist2height);
                listHolder.line2.setText("Height: " + item.getHeight() + ", waist: " + item.getWaist());
                break;
            case "bfp":
                label = _context.getString(R.string.drawer_fat_percentage);
                break;
            case "wlp":
                label = _context.getString(R.string.drawer_wlp);
                break;
        }

        listHolder.line1.setText(label + ": " + item.getResult());
        // Shows the zero-based list index, so the first row reads 0.
        listHolder.position.setText(String.valueOf(position));

        return convertView;
    }

    /**
     * Returns the same results object given to the constructor, the one the rows are read from.
     */
    public RealmResults<History> getRealmResults() {
        return realmResults;
    }

    /**
     * Cached in each row's tag so a reused row skips the three findViewById lookups.
     */
    private static class ListHolder {
        FlatTextView line1;
        FlatTextView line2;
        TextView position;
    }
}
