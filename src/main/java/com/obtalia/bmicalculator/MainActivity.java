/*
 * Sets up the FlatUI theme and action bar, wires a navigation drawer whose rows come from the
 * drawer_items array, and keeps one screen fragment in R.id.container. A tap on a drawer row calls
 * showScreen, which builds the fragment for that position and replaces the current one, and then
 * the drawer closes. The drawer toggle is created in onCreate, synced in onPostCreate and gets the
 * first look at every options item, so the home button opens and closes the drawer.
 */
package com.obtalia.bmicalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cengalabs.flatui.FlatUI;
import com.obtalia.bmicalculator.fragment.AboutFragment;
import com.obtalia.bmicalculator.fragment.BFPFragment;
import com.obtalia.bmicalculator.fragment.BMIFragment;
import com.obtalia.bmicalculator.fragment.HistoryFragment;
import com.obtalia.bmicalculator.fragment.WHtRFragment;
import com.obtalia.bmicalculator.fragment.WLPFragment;

/**
 * The start: opens on the BMI form, and its navigation drawer swaps in the screen that is picked.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both FlatUI defaults are set before setContentView, so they are in place by the time the
        // layout's views are created.
        FlatUI.initDefaultValues(this);
        FlatUI.setDefaultTheme(Constants.DEFAULT_THEME);
        setContentView(R.layout.activity_main);
        // ResultActivity makes the same call, so both screens share one bar background.
        getSupportActionBar().setBackgroundDrawable(FlatUI.getActionBarDrawable(this, Constants.DEFAULT_THEME, false, 3.0f));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView drawerList = (ListView) findViewById(R.id.drawerList);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.drawer_items)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScreen(position);
                drawerLayout.closeDrawers();
            }
        });

        // Only on a fresh start: when the activity is recreated, the fragment manager restores the
        // screen that was shown, and calling showScreen here would swap it back to the BMI form.
        if (savedInstanceState == null) {
            showScreen(0);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state is restored, so the drawer icon matches whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press; any other item goes on to the default
        // handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Positions follow the drawer_items array.
     */
    private void showScreen(int position) {
        Fragment fragment;
        // Position 0 and any position outside 1 to 5 fall to default and show the BMI form; for
        // example 4 gives the history list and 5 the about screen.
        switch (position) {
            case 1:
                fragment = new WHtRFragment();
                break;
            case 2:
                fragment = new BFPFragment();
                break;
            case 3:
                fragment = new WLPFragment();
                break;
            case 4:
                fragment = new HistoryFragment();
                break;
            case 5:
                fragment = new AboutFragment();
                break;
            default:
                fragment = new BMIFragment();
                break;
        }
        // The commit runs later on the main thread, not inside this call, which is why
        // Screens.pick idles the main looper before it looks in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
