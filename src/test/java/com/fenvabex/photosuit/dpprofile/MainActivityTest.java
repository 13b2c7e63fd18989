/*
 * Robolectric tests of the home screen. Each navigation button must start its screen. The pick
 * button must start an image chooser whose result fills Config.bitmap and opens the cut screen. A
 * tap on an app in the grid must start a view intent for that app's link. Started activities and
 * results are read from Robolectric's shadow of the activity.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.news, R.id.schedule, R.id.teams, R.id.winners, R.id.saved};
        Class<?>[] screens = {NewsActivity.class, Schedule.class, TeamActivity.class,
                WinnerListActivity.class, SavedImagesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each click is checked right after it is made, so the started screens pair one to one
            // with the buttons in array order.
            assertEquals(screens[i].getName(), Tests.started(home));
        }
    }

    @Test
    public void aPickedPictureGoesToTheCutScreen() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.pick).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // The chooser carries the real request under EXTRA_INTENT, and the action and type are
        // checked on that inner intent.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 30 by 20 solid red PNG in the cache folder gives a file URI that the content resolver
        // can open.
        File file = new File(home.getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sending the result back against the chooser intent routes it to onActivityResult with
        // the SELECT_PICTURE request code.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Width 30 and red at (5, 5) show that the file was decoded into Config.bitmap at full
        // size.
        assertEquals(30, Config.bitmap.getWidth());
        assertEquals(Color.RED, Config.bitmap.getPixel(5, 5));
        assertEquals(CutImageActivity.class.getName(), Tests.started(home));
    }

    @Test
    public void tappingAnAppOpensItsStorePage() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView apps = home.findViewById(R.id.apps);
        // The third child is position 2, the last cell of the first row in the three-column grid.
        View third = apps.getChildAt(2);
        float x = third.getLeft() + third.getWidth() / 2f, y = third.getTop() + third.getHeight() / 2f;
        // A drag that starts and ends at the child's centre, with no movement, acts as a tap on
        // that child.
        Tests.drag(apps, x, y, x, y);

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Config.link + Config.applink[2]), store.getData());
    }
}
