/*
 * Each test builds one reusable piece in a Robolectric app with native graphics and checks what it
 * shows or reports: the font and sticker list adapters through their rows and tap listeners, the
 * MetaFont text view made from a layout and from code, and Andyutil's snackbar and progress dialog
 * over a started MainActivity. Rows come from Tests.row with a fresh parent each time. Taps go
 * through performClick, so the adapters' own click handlers run.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvabex.photosuit.dpprofile.Adapter.FontListAdapter;
import com.fenvabex.photosuit.dpprofile.Adapter.FontProvider;
import com.fenvabex.photosuit.dpprofile.Adapter.StickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parts that other code calls: the font and sticker lists, MetaFont and Andyutil.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    @Test
    public void theFontListShowsEachNameInItsFaceAndReportsTaps() {
        FontProvider fonts = new FontProvider();
        FontListAdapter adapter = new FontListAdapter(Tests.context(), Arrays.asList("serif", "monospace"), fonts);
        // Two rows are made so that the typefaces of two different names can be compared;
        // positions follow the order of the list given above.
        TextView serif = Tests.row(adapter, new FrameLayout(Tests.context()), 0).findViewById(R.id.tv_font);
        TextView monospace = Tests.row(adapter, new FrameLayout(Tests.context()), 1).findViewById(R.id.tv_font);
        assertEquals("serif", serif.getText().toString());
        assertEquals(fonts.getTypeface("serif"), serif.getTypeface());
        assertEquals(fonts.getTypeface("monospace"), monospace.getTypeface());
        // This inequality keeps the test from passing if the provider gave one face for every
        // name.
        assertNotEquals(serif.getTypeface(), monospace.getTypeface());

        // This tap comes before any listener is set and must pass without error; only the later
        // tap, made after setOnColorPickerClickListener, can land in tapped, and it reports the
        // row's font name.
        monospace.performClick();
        List<String> tapped = new ArrayList<>();
        adapter.setOnColorPickerClickListener(tapped::add);
        monospace.performClick();
        assertEquals(Arrays.asList("monospace"), tapped);
    }

    @Test
    public void aTapOnAStickerReportsItsId() {
        // The adapter reports the drawable id of the tapped row: row 1 holds R.drawable.mi, so
        // that is the one id expected.
        StickerAdapter adapter = new StickerAdapter(Tests.context(), Arrays.asList(R.drawable.csk, R.drawable.mi));
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnColorPickerClickListener(tapped::add);
        Tests.row(adapter, new FrameLayout(Tests.context()), 1).findViewById(R.id.im_sticker).performClick();
        assertEquals(Arrays.asList(R.drawable.mi), tapped);
    }

    @Test
    public void metaFontFromALayoutUsesTheBundledFont() {
        // Loaded straight from the asset to compare with the typeface the inflated view ends up
        // using.
        Typeface bundled = Typeface.createFromAsset(Tests.context().getAssets(), "appfonts.otf");
        View row = LayoutInflater.from(Tests.context()).inflate(R.layout.item_news, null);
        TextView inflated = row.findViewById(R.id.Txt_title);
        // Inflating item_news must give a MetaFont for Txt_title, so the checks below measure a
        // MetaFont's paint.
        assertTrue(inflated instanceof MetaFont);
        // The bundled font is a monospace one: every letter is as wide as any other.
        assertEquals(inflated.getPaint().measureText("iiii"), inflated.getPaint().measureText("MMMM"), 0.01);
        assertEquals(bundled, inflated.getTypeface());

        // A MetaFont made in code, with no layout attributes, keeps the same typeface a plain
        // TextView gets, so the bundled face seen above depends on inflation from a layout.
        assertEquals(new TextView(Tests.context()).getTypeface(), new MetaFont(Tests.context()).getTypeface());
    }

    @Test
    public void theSnackbarShowsTheMessageInTheGivenColourOrWhite() {
        // Paired arrays: a given colour of 0 is expected to show as white, while Color.RED is kept
        // as it is.
        int[] given = {Color.RED, 0};
        int[] shown = {Color.RED, Color.WHITE};
        for (int i = 0; i < given.length; i++) {
            // A fresh MainActivity for each pass, so the second snackbar's text is not read from
            // the first one's view.
            View content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
            Andyutil.showSnackBar(content, "Saved", given[i]);
            // Idling the main looper lets the posted work that shows the snackbar run before its
            // text view is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = content.findViewById(R.id.snackbar_text);
            assertEquals("Saved", text.getText().toString());
            assertEquals(shown[i], text.getCurrentTextColor());
        }
    }

    @Test
    public void theProgressDialogShowsOnceUntilRemoved() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Two calls in a row: the empty message is expected to show as Loading..., and the second
        // call, made while that dialog is up, adds no second dialog and leaves the text as it was.
        Andyutil.showCustomProgressDialog(home, "", false);
        Andyutil.showCustomProgressDialog(home, "Saving", false);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(progress.isShowing());
        assertEquals("Loading...", ((TextView) progress.findViewById(R.id.progressbar_text)).getText().toString());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.Loading).getVisibility());

        // removeCustomProgressDialog takes no activity, so Andyutil holds the shown dialog itself;
        // after removal, a new call shows the text it is given.
        Andyutil.removeCustomProgressDialog();
        assertFalse(progress.isShowing());
        Andyutil.showCustomProgressDialog(home, "Saving", true);
        assertEquals("Saving", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressbar_text)).getText().toString());

        // Cancelling the dialog directly, not through Andyutil, must not stop a later call on
        // another activity from showing a fresh dialog with its own text.
        ShadowDialog.getLatestDialog().cancel();
        Andyutil.showCustomProgressDialog(Robolectric.setupActivity(MainActivity.class), "Sharing", false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Sharing", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressbar_text)).getText().toString());
        // Dismisses the last dialog so that none is left showing when the test ends.
        Andyutil.removeCustomProgressDialog();
    }
}
