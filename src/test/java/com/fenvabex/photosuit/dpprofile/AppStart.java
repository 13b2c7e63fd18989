/*
 * Replays the launch path: it builds SplashActivity, reads the intent the splash started, then
 * builds the target activity with that same intent. After the main looper is idled so queued work
 * runs, the target's whole decor view is drawn into a bitmap of the window's size. The test writes
 * that bitmap as a PNG named after the activity class and prints the class and the file path.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does: SplashActivity under Robolectric, then the screen that it
 * opens, which it prints and writes to target/start/SCREEN.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started class is loaded by reflection from the intent, so the test follows whatever
        // screen the splash picks without naming it.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Idling runs posted main-thread tasks so layout and pending UI updates finish before the
        // screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, which is 2 px per dp, and this sets
        // the decor view's size.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/start/" + screen.getSimpleName() + ".png");
        // mkdirs creates target/start on the first run; the relative path resolves against the
        // working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started: " + screen.getName());
        System.out.println("Screen written to: " + file.getAbsolutePath());
    }
}
