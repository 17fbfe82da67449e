/*
 * Checks two things that depend on drawn pixels. First, the about screen recolours the action bar
 * and going back to the BMI form restores the default colour. Second, Share writes the window as a
 * JPEG and opens a chooser around an ACTION_SEND of that file.
 */
package com.obtalia.bmicalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.obtalia.bmicalculator.fragment.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutShareTest {

    /**
     * Draws the action bar container into a new bitmap and reads one pixel in the middle column,
     * one row below the top, as the bar's background colour.
     */
    private static int barColor(Activity activity) {
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap.getPixel(bar.getWidth() / 2, 1);
    }

    @Test
    public void aboutTintsTheBarAndLeavingRestoresIt() {
        MainActivity main = Screens.start();
        int sea = main.getResources().getColor(R.color.sea_primary);
        assertEquals(sea, barColor(main));

        // Drawer position 5 is the about screen, and it must repaint the bar in the grape colour.
        assertEquals(AboutFragment.class, Screens.pick(main, 5).getClass());
        assertEquals(main.getResources().getColor(R.color.grape_primary), barColor(main));

        // Back to the BMI form, so the bar must return to the sea colour.
        Screens.pick(main, 0);
        assertEquals(sea, barColor(main));
    }

    @Test
    public void shareWritesTheScreenAndOpensAChooser() throws Exception {
        MainActivity main = Screens.start();
        Screens.calculate(main, 0, true, false, R.id.inputHeight, "170", R.id.inputWeight, "70", R.id.inputAge, "30");
        ResultActivity result = Screens.result(main);
        shadowOf(result).clickMenuItem(R.id.action_share);

        File image = new File(Environment.getExternalStorageDirectory(), "temp/score_result.jpg");
        byte[] jpeg = Files.readAllBytes(image.toPath());
        // The saved picture is as wide as the window's decor view.
        assertEquals(result.getWindow().getDecorView().getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your result", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real send intent, which carries the text, the JPEG type and the
        // file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("My result, from BMI Calculator", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
