/*
 * Starts SplashActivity first with Robolectric's default connected network and then with none, and
 * checks whether it moves on to MainActivity, what it writes to its preferences and how its
 * no-internet dialog retries. The offline test keeps the connected network so that it can bring it
 * back before pressing Retry.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineOpensHomeFinishesAndStoresTheValues() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences prefs = splash.getSharedPreferences("ipl2019", Context.MODE_PRIVATE);
        // These are the placeholder strings the screen stores as given; the test only checks that
        // they are written.
        assertEquals("YOUR_BANNER_AD_UNIT_ID", prefs.getString("ad1", null));
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", prefs.getString("ad2", null));
        assertEquals("Sample+Studio", prefs.getString("more", null));
    }

    @Test
    public void offlineAsksForInternetAndRetryChecksAgain() {
        ConnectivityManager cm = (ConnectivityManager) Tests.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored before Retry is pressed.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what the screen treats as offline, so it shows the dialog and
        // starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please Turn on Internet !!", shadowOf(dialog).getMessage().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, the positive button checks again and the screen moves on; idling
        // runs any work the tap posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button is still labelled Retry after the check.
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
