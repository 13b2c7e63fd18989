/*
 * Entry screen that writes the banner ad id, the interstitial ad id and the developer id into
 * PreferenceHelper, where ShareActivityNew and TeamActivity later read them. It then either opens
 * MainActivity or blocks on a retry dialog. Because the values are written on every launch before
 * the network check, they are in place before any later screen is reached.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
RelativeLayout adContainer;
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }


        preferenceHelper = new PreferenceHelper(SplashActivity.this);
        // Overwritten on each launch, so whatever this code passes here is the value later screens
        // get.
        preferenceHelper.putAd1("YOUR_BANNER_AD_UNIT_ID");
        preferenceHelper.putAd2("YOUR_INTERSTITIAL_AD_UNIT_ID");
        preferenceHelper.putMore("Sample+Studio");



        // When connected, it starts MainActivity and finishes itself so that Back does not return
        // to the splash screen.
        if (isNetworkConnected()) {
            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        } else if(!isNetworkConnected()){
            exitdialog();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that is both available and connected. The active NetworkInfo
        // is fetched separately for each check.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Retry calls recreate(), which runs
     * onCreate again, writing the preferences and checking the network once more. Exit ends the
     * whole process with System.exit(0).
     */
    public void exitdialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        recreate();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        System.exit(0);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage("Please Turn on Internet !!").setPositiveButton("Retry", dialogClickListener).setTitle("").setNegativeButton("Exit", dialogClickListener).setCancelable(false).show();

    }
}
