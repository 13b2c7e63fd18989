/*
 * Walks a picture from MainActivity's pick button through CutImageActivity, EraseActivity and
 * ShareActivityNew, reading pixels of the bitmap each step leaves in Config.bitmap or on disk, and
 * then checks the cut screen's edge cases on their own. The helper next takes the intent the
 * current screen started and builds the named screen from it, so each step sees exactly what the
 * one before it sent. Pictures are solid-colour PNG files made by pictureFile, which
 * SavedImagesTest and ShareActivityNewTest also use. The crop area is drawn on through Tests.drag.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvabex.photosuit.dpprofile.Other.CropingView;
import com.fenvabex.photosuit.dpprofile.Other.SomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pick, cut, erase, save and share, each screen started from the intent that the one before it
 * sent (native graphics, so that pixels can be read).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFlowTest {

    /**
     * Writes a 300 by 500 PNG filled with one colour, making the folder first if needed; PNG is
     * lossless, so every decoded pixel equals the given colour and pixel checks can use equality.
     */
    static File pictureFile(File folder, String name, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap picture = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Fails with a class-name mismatch if the screen started something else; if nothing was
        // started, the null intent fails with an exception instead.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static CropingView cropArea(CutImageActivity cut) {
        // The CropingView is expected as the first child of the crop container, and the cast
        // depends on that order.
        return (CropingView) ((ViewGroup) cut.findViewById(R.id.crop)).getChildAt(0);
    }

    /** Draws a diamond touching the middle of each side of the crop area. */
    private static void drawDiamond(CropingView view) {
        // Points follow the bitmap's size: for a 300 by 500 bitmap the path runs (150, 50), (270,
        // 250), (150, 450), (30, 250) and back to (150, 50), closing the loop.
        float w = view.getBitmap().getWidth(), h = view.getBitmap().getHeight();
        Tests.drag(view, w / 2, h / 10, w * 9 / 10, h / 2, w / 2, h * 9 / 10, w / 10, h / 2, w / 2, h / 10);
    }

    @Test
    public void thePickedPictureIsCutErasedSavedAndShown() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.pick).performClick();
        File picked = pictureFile(home.getCacheDir(), "picked.png", Color.BLUE);
        // Answers the pick request with the file's Uri, as the result a picker would return.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        CutImageActivity cut = next(home, CutImageActivity.class);
        drawDiamond(cropArea(cut));
        cut.findViewById(R.id.cut).performClick();
        EraseActivity erase = next(cut, EraseActivity.class);
        // The cut is expected to write exactly one file here and to leave the cut picture in
        // Config.bitmap as a square half the screen width on each side.
        File cropFolder = new File(Environment.getExternalStorageDirectory(), Config.crop_Folder_name);
        assertEquals(1, cropFolder.listFiles().length);
        int side = CutImageActivity.screenWidth / 2;
        assertEquals(side, Config.bitmap.getWidth());
        assertEquals(side, Config.bitmap.getHeight());
        // Points 2 pixels in from two corners lie outside the diamond and must be transparent,
        // while the centre keeps the picked blue.
        assertEquals(Color.TRANSPARENT, Config.bitmap.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, Config.bitmap.getPixel(side - 3, side - 3));
        assertEquals(Color.BLUE, Config.bitmap.getPixel(side / 2, side / 2));

        ViewGroup eraseArea = erase.findViewById(R.id.erase_area);
        // One horizontal stroke along the middle row, from the left edge to the right, erases
        // through the centre; the point a quarter of the way down lies above it and stays blue.
        Tests.drag(eraseArea.getChildAt(0), 0, side / 2f, side / 2f, side / 2f, side, side / 2f);
        erase.findViewById(R.id.save).performClick();
        ShareActivityNew share = next(erase, ShareActivityNew.class);
        File saved = new File(share.getIntent().getStringExtra("filePath"));
        // Saving puts the file in the edit folder and passes its path to the share screen in the
        // filePath extra.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Config.Edit_Folder_name), saved.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Color.TRANSPARENT, written.getPixel(side / 2, side / 2));
        assertEquals(Color.BLUE, written.getPixel(side / 2, side / 4));

        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap();
        // sameAs compares size, config and pixels, so this checks that the share screen shows the
        // saved file exactly as written.
        assertTrue(shown.sameAs(written));
    }

    @Test
    public void cutAsksForAnOutlineAndResetClearsIt() throws Exception {
        // The screen is started directly here, so the picture it works on is put in Config.bitmap
        // by hand.
        Config.bitmap = BitmapFactory.decodeFile(pictureFile(Tests.context().getCacheDir(), "p.png", Color.RED).getPath());
        CutImageActivity cut = Robolectric.setupActivity(CutImageActivity.class);
        CropingView area = cropArea(cut);
        drawDiamond(area);
        // getP holds the outline drawn so far; the diamond must add to it before reset can be
        // shown to clear it.
        assertFalse(area.getP().isEmpty());

        cut.findViewById(R.id.reset).performClick();
        assertTrue(area.getP().isEmpty());
        // With the outline cleared, a cut shows the toast and starts no next screen.
        cut.findViewById(R.id.cut).performClick();
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    /**
     * Robolectric's own MediaStore.Images.Media.getBitmap gives a blank bitmap whatever the Uri;
     * this one reads the picture as the platform does.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMediaReadingPictures {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Opening through the resolver works for the file Uris these tests pass, and
            // try-with-resources closes the stream whether or not decoding succeeds; for a missing
            // file, openInputStream throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowMediaReadingPictures.class)
    public void setCropImgCutsAlongTheLassoAndGoesHomeOrAsksAgain() throws Exception {
        // The screen is started over a 10 by 10 bitmap while setCropImg reads the green picture
        // from its Uri, so the 190 sizes below follow from the points alone.
        Config.bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        CutImageActivity cut = Robolectric.setupActivity(CutImageActivity.class);
        File picture = pictureFile(cut.getCacheDir(), "p.png", Color.GREEN);
        // A square from (10, 10) to (200, 200): 200 minus 10 gives the 190 width and height
        // expected below.
        SomeView.points = new ArrayList<>(Arrays.asList(new Point(10, 10), new Point(200, 10), new Point(200, 200), new Point(10, 200)));

        cut.setCropImg(true, 1, 1, Uri.fromFile(picture).toString());
        assertEquals(MainActivity.class.getName(), Tests.started(cut));
        assertTrue(cut.isFinishing());
        assertEquals(190, cut.resultingImage.getWidth());
        assertEquals(190, cut.resultingImage.getHeight());

        // Two points enclose no area, so the same call is expected to ask again by toast.
        SomeView.points = new ArrayList<>(Arrays.asList(new Point(10, 10), new Point(200, 200)));
        cut.setCropImg(true, 1, 1, Uri.fromFile(picture).toString());
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());

        // A Uri to a file that does not exist gives the read-error toast, and neither failing call
        // starts a screen.
        cut.setCropImg(true, 1, 1, Uri.fromFile(new File(cut.getCacheDir(), "gone.png")).toString());
        assertEquals("Image could not be read", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    @Test
    public void cropBitmapTransparencyTrimsToTheOpaquePixels() {
        CutImageActivity cut = Robolectric.setupActivity(CutImageActivity.class);
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Paints a red block from x 10 to 19 and y 5 to 9, which is 10 by 5 pixels, on a
        // transparent 40 by 30 bitmap.
        for (int x = 10; x <= 19; x++) {
            for (int y = 5; y <= 9; y++) {
                source.setPixel(x, y, Color.RED);
            }
        }
        // The trim is expected to keep only the bounds of the non-transparent pixels, so the
        // result is 10 by 5 and its top-left pixel is the block's first red one.
        Bitmap trimmed = cut.CropBitmapTransparency(source);
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));

        // A wholly transparent bitmap has no pixels to keep, and null is expected rather than an
        // empty bitmap.
        assertNull(cut.CropBitmapTransparency(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }
}
