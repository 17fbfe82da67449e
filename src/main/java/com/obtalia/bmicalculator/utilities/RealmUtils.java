/*
 * Wraps one Realm opened in the constructor. saveToHistory copies a History's fields into a new
 * Realm-managed record inside a transaction and then shows a toast, and getHistory queries every
 * stored record. closeRealm belongs last, since the other methods use the same instance.
 */
package com.obtalia.bmicalculator.utilities;

import android.content.Context;
import android.widget.Toast;

import com.obtalia.bmicalculator.model.History;

import io.realm.Realm;
import io.realm.RealmResults;

public class RealmUtils {
    private static final String TAG = "RealmUtils";

    private Context _context;
    private Realm _realm;

    public RealmUtils(Context context) { // constructor
        _context = context;
        _realm = Realm.getInstance(context);
    }

    // save to history class
    public void saveToHistory(History history) {
        _realm.beginTransaction();
        // createObject needs the open transaction; fields not copied below keep their defaults.
        History historyRealm = _realm.createObject(History.class);
        historyRealm.setDateAdded(history.getDateAdded());
        historyRealm.setResult(history.getResult());
        historyRealm.setCalculator(history.getCalculator());
        historyRealm.setHeight(history.getHeight());
        historyRealm.setWeight(history.getWeight());
        historyRealm.setWaist(history.getWaist());
        _realm.commitTransaction();

        Toast.makeText(_context, "Saved to history", Toast.LENGTH_SHORT).show();
    }

    public RealmResults<History> getHistory() {
        // The results are bound to this Realm and can't be read after closeRealm.
        return _realm.where(History.class).findAll();
    }

    public void closeRealm() {
        _realm.close();
    }
}
