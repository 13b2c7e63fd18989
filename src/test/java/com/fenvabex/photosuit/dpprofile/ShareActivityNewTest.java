/*
 * Saves a magenta PNG into the edit folder before each test and opens ShareActivityNew on its
 * absolute path. It then checks the wallpaper and share buttons and the rating dialog the screen
 * shows on opening. The rating outcome is read back from the app's preferences through hasRated,
 * and Config.frameid is set by hand to choose the promo text.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The share screen on a picture in the folder that the erase screen saves into.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityNewTest {
    /**
     * The store page that a star tap is expected to open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fenvabex.photosuit.dpprofile";
    private File picture;

    @Before
    public void savePicture() throws Exception {
        Tests.forgetFileProviderFolders();
        picture = PictureFlowTest.pictureFile(new File(Environment.getExternalStorageDirectory(), Config.Edit_Folder_name),
                "saved.png", Color.MAGENTA);
    }

    /**
     * Each call builds a new screen on the same saved file; a second call in
     * aStarRatesTheAppOnceAndForAll checks that no new rating dialog appears.
     */
    private ShareActivityNew open() {
        return Robolectric.buildActivity(ShareActivityNew.class,
                new Intent().putExtra("filePath", picture.getAbsolutePath())).setup().get();
    }

    private static boolean hasRated() {
        return Tests.context().getSharedPreferences("ipl2019Pref", Context.MODE_PRIVATE).getBoolean("hasRated", false);
    }

    @Test
    public void setsTheWallpaperAndSharesThePictureWithThePromoText() throws Exception {
        ShareActivityNew share = open();
        share.findViewById(R.id.wall).performClick();
        assertEquals(Color.MAGENTA, shadowOf(WallpaperManager.getInstance(share))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(150, 250));

        String[] promo = {"Created with IPL DP Maker !!!", "Created with IPL Photo Suit Maker !!!"};
        // Config.frameid 0 and 1 each pick one of the two promo openings listed above, checked in
        // turn on the same screen.
        for (int frameid = 0; frameid < 2; frameid++) {
            Config.frameid = frameid;
            share.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            assertEquals("com.fenvabex.photosuit.dpprofile.fileprovider", stream.getAuthority());
            // The shared stream must give back the saved file byte for byte, so the file provider
            // serves the picture unchanged.
            assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()),
                    share.getContentResolver().openInputStream(stream).readAllBytes()));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(promo[frameid]));
        }
    }

    @Test
    public void aStarRatesTheAppOnceAndForAll() {
        ShareActivityNew share = open();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());

        rating.findViewById(R.id.star4).performClick();
        // The clock is moved on by 400 ms before checking, so the tap's effects may come after a
        // short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(hasRated());
        assertEquals(Uri.parse(STORE), shadowOf(share).getNextStartedActivity().getData());
        assertFalse(rating.isShowing());

        // Once rated, opening the screen again shows no new dialog: the latest one is still the
        // closed rating dialog.
        open();
        assertEquals(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterOnlyClosesTheRatingDialog() {
        ShareActivityNew share = open();
        Dialog rating = ShadowDialog.getLatestDialog();
        // button2 is the later choice: it must close the dialog, store no rating and open nothing.
        rating.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertFalse(rating.isShowing());
        assertFalse(hasRated());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
