/*
 * Starts the app under Robolectric and checks three things: it opens on the BMI form, the drawer
 * lists six labels in a fixed order, and picking each drawer position shows the fragment for that
 * label.
 */
package com.obtalia.bmicalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.obtalia.bmicalculator.fragment.AboutFragment;
import com.obtalia.bmicalculator.fragment.BFPFragment;
import com.obtalia.bmicalculator.fragment.BMIFragment;
import com.obtalia.bmicalculator.fragment.HistoryFragment;
import com.obtalia.bmicalculator.fragment.WHtRFragment;
import com.obtalia.bmicalculator.fragment.WLPFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensOnTheBmiFormAndTheDrawerShowsEachScreen() {
        MainActivity main = Screens.start();
        // The fragment in the container before any pick is the opening screen.
        assertEquals(BMIFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());

        ListView drawer = main.findViewById(R.id.drawerList);
        String[] labels = new String[drawer.getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (String) drawer.getItemAtPosition(i);
        }
        assertArrayEquals(new String[] {"Body Mass Index", "Waist to Height", "Body Fat", "Weight Loss", "History", "About"}, labels);

        // Index i here matches label i above, so position 4 ("History") must give HistoryFragment.
        Class<?>[] screens = {BMIFragment.class, WHtRFragment.class, BFPFragment.class, WLPFragment.class, HistoryFragment.class, AboutFragment.class};
        // Counts down, so position 0 is picked last, after another screen has replaced the opening
        // BMI form.
        for (int i = screens.length - 1; i >= 0; i--) {
            assertEquals(screens[i], Screens.pick(main, i).getClass());
        }
    }
}
