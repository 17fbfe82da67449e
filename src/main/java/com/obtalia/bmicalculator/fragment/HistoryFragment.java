/*
 * Lists stored History records in a ListView. onCreate opens a RealmUtils. onCreateView asks it
 * for all histories and hands the RealmResults to a HistoryAdapter on the list, and onDestroy
 * closes the Realm. Realm results stay tied to their open Realm, so closing has to wait until the
 * fragment is destroyed.
 */
package com.obtalia.bmicalculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obtalia.bmicalculator.R;
import com.obtalia.bmicalculator.adapter.HistoryAdapter;
import com.obtalia.bmicalculator.model.History;
import com.obtalia.bmicalculator.utilities.RealmUtils;

import io.realm.RealmResults;

public class HistoryFragment extends Fragment {

    private RealmUtils realmUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To get access to Realm database, and other utilities
        realmUtils = new RealmUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        ListView historyList = (ListView) rootView.findViewById(R.id.historyList);

        // Retrieves all the histories from the database
        RealmResults<History> histories = realmUtils.getHistory();

        // Create a new HistoryAdapter instance
        HistoryAdapter adapter = new HistoryAdapter(getActivity(), histories, true);

        // Set the adapter to the ListView
        historyList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs after the view has been torn down, so the list no longer reads these
        // results once the Realm is closed.
        realmUtils.closeRealm();
    }
}
