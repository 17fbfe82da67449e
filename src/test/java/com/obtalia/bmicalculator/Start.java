/*
 * Launches MainActivity with the intent the package manager returns for the app's launcher entry,
 * draws the whole window into a bitmap, writes it as a PNG, and prints the launched class and the
 * fragment shown in the container. It makes no assertions: it fails only if the activity cannot be
 * created or the file cannot be written.
 */
package com.obtalia.bmicalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: Robolectric launches the activity that the launcher would, and
 * what it shows is drawn to target/start.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The Config qualifiers set the screen to 360 by 640 dp at xhdpi, which is 720 by 1280
        // pixels.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create directories.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launch.getComponent().getClassName() + ", showing "
                + activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName()
                + "; its screen is in target/start.png");
    }
}
