/*
 * Shows the about screen and recolours the host activity's action bar while it is visible. The bar
 * gets the grape FlatUI drawable when the view is created and goes back to the app's default theme
 * when the view is destroyed, with the two calls paired through the stored actionBar field.
 */
package com.obtalia.bmicalculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.FlatUI;
import com.obtalia.bmicalculator.Constants;
import com.obtalia.bmicalculator.R;

public class AboutFragment extends Fragment {

    private ActionBar actionBar;

    public AboutFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Casts the host to AppCompatActivity; the bar is stored so that onDestroyView restores
        // the same instance it changed.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(FlatUI.getActionBarDrawable(getActivity(), FlatUI.GRAPE, false, 3.0f));
        }

        return rootView;
    }

    /**
     * reinstate the general appbar, due to passing argument in getActionBarDrawable
     * changes the default activity appbar
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(FlatUI.getActionBarDrawable(getActivity(), Constants.DEFAULT_THEME, false, 3.0f));
        }
    }

}
