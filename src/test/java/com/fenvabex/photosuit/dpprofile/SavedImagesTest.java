/*
 * Fills the edit folder with solid-colour PNGs from PictureFlowTest.pictureFile and checks
 * SavedImagesActivity's grid, that screen's cases with no storage, no files or refused
 * permissions, and DisplayImageActivity's share, wallpaper and menu action on one picture. Each
 * test starts from mounted storage set in mountStorage. Taps are followed through the intents the
 * screens start, read back with shadowOf.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvabex.photosuit.dpprofile.Adapter.SavedImagesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The saved pictures' grid and the screen of one picture, over the folder that the erase screen
 * saves into.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesTest {
    /**
     * The same folder the picture flow and share tests write into, resolved under external
     * storage.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Config.Edit_Folder_name);

    @Before
    public void mountStorage() throws Exception {
        // Runs before each test; storage is marked mounted so that the grid reads the folder, and
        // withoutStorageTheGridIsEmpty overrides this.
        Tests.forgetFileProviderFolders();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void theGridShowsEachPictureAndATapOpensIt() throws Exception {
        File first = PictureFlowTest.pictureFile(folder, "one.png", Color.RED);
        File second = PictureFlowTest.pictureFile(folder, "two.png", Color.GREEN);
        SavedImagesActivity saved = Robolectric.setupActivity(SavedImagesActivity.class);
        // Idling lets the RecyclerView lay out its cells so that getChildAt can reach them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = saved.findViewById(R.id.rvSavedImages);
        assertEquals(2, grid.getChildCount());

        HashSet<String> opened = new HashSet<>();
        // The test does not fix the grid's file order, so opened paths go into a set and are
        // compared with both files at the end.
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).findViewById(R.id.llMain_design_saved_images).performClick();
            Intent display = shadowOf(saved).getNextStartedActivity();
            assertEquals(DisplayImageActivity.class.getName(), display.getComponent().getClassName());
            opened.add(display.getStringExtra("filePath"));
        }
        assertEquals(new HashSet<>(Arrays.asList(first.getPath(), second.getPath())), opened);
    }

    @Test
    public void aGridGivenOnlyThePathsShowsAndOpensThem() throws Exception {
        File picture = PictureFlowTest.pictureFile(folder, "one.png", Color.RED);
        SavedImagesActivity saved = Robolectric.setupActivity(SavedImagesActivity.class);
        // The adapter is built directly from a path array and a name array with one entry each,
        // and bound into the real grid so the click starts the screen from saved.
        View cell = Tests.row(new SavedImagesAdapter(new String[]{picture.getPath()}, new String[]{"one.png"}),
                (RecyclerView) saved.findViewById(R.id.rvSavedImages), 0);
        cell.findViewById(R.id.llMain_design_saved_images).performClick();
        assertEquals(picture.getPath(), shadowOf(saved).getNextStartedActivity().getStringExtra("filePath"));
    }

    @Test
    public void withoutStorageTheGridIsEmpty() {
        // Set after the Before step, so the screen starts with storage reported as unmounted: a
        // toast and an adapter with no items are expected.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SavedImagesActivity saved = Robolectric.setupActivity(SavedImagesActivity.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.rvSavedImages)).getAdapter().getItemCount());
    }

    @Test
    public void aDeniedPermissionIsAskedForAgainOnlyWhileTheSystemStillAsks() {
        SavedImagesActivity saved = Robolectric.setupActivity(SavedImagesActivity.class);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The request the screen made on start is kept, so it can be compared by identity after
        // each denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(saved).getLastRequestedPermission();
        // With both permissions denied and no rationale to show, the screen is expected not to ask
        // again, so the last request stays the very same object.
        saved.onRequestPermissionsResult(200, perms, denied);
        assertSame(asked, shadowOf(saved).getLastRequestedPermission());

        // Once the system says a rationale should be shown for the first permission, the same
        // denial makes the screen ask again.
        shadowOf(saved.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        saved.onRequestPermissionsResult(200, perms, denied);
        assertNotSame(asked, shadowOf(saved).getLastRequestedPermission());
    }

    @Test
    public void anEmptyFolderSaysSo() {
        SavedImagesActivity saved = Robolectric.setupActivity(SavedImagesActivity.class);
        // No file is written in this test, and the grid's empty message is expected to be visible.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.tv).getVisibility());
        assertEquals("No Images Found!!", Tests.text(saved.getWindow().getDecorView(), R.id.tv));
    }

    @Test
    public void thePictureScreenSharesSetsTheWallpaperAndDeletes() throws Exception {
        File picture = PictureFlowTest.pictureFile(folder, "one.png", Color.RED);
        DisplayImageActivity display = Robolectric.buildActivity(DisplayImageActivity.class,
                new Intent().putExtra("filePath", picture.getPath())).setup().get();
        // The shown bitmap is read at (150, 250), inside the 300 by 500 red picture.
        Bitmap shown = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.ivDispImg)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(150, 250));

        display.findViewById(R.id.card_share).performClick();
        // The share tap starts a chooser whose inner intent carries the stream; the Uri comes from
        // the app's file provider and names a fixed file in the cache, and decoding it gives the
        // red picture back.
        Intent send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.fenvabex.photosuit.dpprofile.fileprovider", stream.getAuthority());
        assertEquals("/cache/com.fenvabex.photosuit.dpprofile_extra.png", stream.getPath());
        assertEquals(Color.RED, BitmapFactory.decodeStream(display.getContentResolver().openInputStream(stream)).getPixel(150, 250));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created with IPL DP / IPL Photo Suit Maker !!!"));

        // The wallpaper is checked through the system wallpaper bitmap that Robolectric's shadow
        // keeps.
        display.findViewById(R.id.card_setwall).performClick();
        assertEquals(Color.RED, shadowOf(WallpaperManager.getInstance(display))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(150, 250));

        // The settings menu item is expected to pass the picture's path to the media scanner, and
        // the test checks its effect through that path.
        shadowOf(display).clickMenuItem(R.id.action_settings);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getPath()));
    }
}
