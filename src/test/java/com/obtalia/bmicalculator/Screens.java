package com.obtalia.bmicalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obtalia.ui.FlatSwitch;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: the drawer, the forms and the result screens.
 */
final class Screens {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Picks a drawer entry and returns the screen it shows. */
    static Fragment pick(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.drawerList)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens a form from the drawer, types the fields (id, text, ...), sets the switches and presses Calculate. */
    static View calculate(MainActivity main, int position, boolean male, boolean imperial, Object... fields) {
        View form = pick(main, position).getView();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        Switch gender = form.findViewById(R.id.toggleGenders);
        if (gender != null) {
            gender.setChecked(male);
        }
        ((FlatSwitch) form.findViewById(R.id.unitToggle)).setChecked(imperial);
        form.findViewById(R.id.buttonCalculate).performClick();
        return form;
    }

    /** The result screen that the last Calculate started. */
    static ResultActivity result(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row of a list, as its adapter makes it. */
    static View row(View list, int position) {
        ListView listView = (ListView) list;
        return listView.getAdapter().getView(position, null, listView);
    }
}
