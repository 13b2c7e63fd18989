/*
 * Shows one image, decoded from the file path passed in the "filePath" extra, and lets the user
 * share it, set it as wallpaper or delete it. onCreate builds a banner ad and an interstitial,
 * then prepare_variables decodes the bitmap into finalBitmap, which the share and wallpaper
 * handlers both read. Leaving through back or the home item shows the interstitial if it has
 * loaded, and closing that ad finishes the activity; otherwise the activity finishes at once.
 * Deletion goes through the media scanner, so the file is removed through its content URI.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;

public class DisplayImageActivity extends AppCompatActivity {
    /**
     * Log tag used by scanFile's error message.
     */
    private static String TAG = "mye";
    DisplayImageActivity activity;
    String filePath;
    PreferenceHelper pRef;
    /**
     * Decoded once in prepare_variables and shared by the share and wallpaper handlers. It is null
     * when the file could not be decoded.
     */
    Bitmap finalBitmap;
    Context context;
    ImageView ivDispImg;
    CardView cvShare, cvSave, cvFb, cvWhatsApp;
    CardView card_share, card_setwall;
    InterstitialAd interstitial;
    public AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        pRef = new PreferenceHelper(DisplayImageActivity.this);

        // The banner's container keeps the layout's own visibility until the listener switches it:
        // it is hidden when loading fails and shown once an ad arrives.
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(pRef.getAd1());
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        MobileAds.initialize(DisplayImageActivity.this, pRef.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(DisplayImageActivity.this);
        interstitial.setAdUnitId(pRef.getAd2());
        interstitial.loadAd(adRequest1);
        // Closing the interstitial ends the activity, so showing it from back or home takes the
        // place of the direct finish() call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // This must run before the listeners below, because it assigns card_share and
        // card_setwall; setting a listener first would act on null fields.
        prepare_variables();

        card_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(finalBitmap, null);
            }
        });

        card_setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(DisplayImageActivity.this);
                try {
                    // finalBitmap is null when filePath could not be decoded, which fails like an
                    // I/O error does.
                    wallpaperManager.setBitmap(finalBitmap);
                    Toast.makeText(DisplayImageActivity.this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(DisplayImageActivity.this, "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    private void prepare_variables() {

        context = this;
        activity = this;
        getSupportActionBar().setTitle("Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        // This is null when the extra is absent; decodeFile then returns null and the ImageView
        // stays empty.
        filePath = getIntent().getStringExtra("filePath");
        ivDispImg = findViewById(R.id.ivDispImg);
        card_share = findViewById(R.id.card_share);
        card_setwall = findViewById(R.id.card_setwall);
        finalBitmap = BitmapFactory.decodeFile(filePath);
        ivDispImg.setImageBitmap(finalBitmap);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This follows the same rule as onBackPressed: the ad is shown only once it has loaded, so
        // a slow or failed load never stops the user from leaving.
        if (id == android.R.id.home) {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                finish();
            }
        }

        // The delete menu's action_settings item deletes the shown file and closes the activity
        // once the scan succeeds.
        if (id == R.id.action_settings) {
            scanFile(filePath, true);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the media scanner for the file's content URI and, when del is true, deletes that entry
     * through the ContentResolver and finishes. The callback runs after the scan completes. A null
     * uri, for a file that is missing or not indexed, leaves the activity open with nothing
     * deleted.
     */
    private void scanFile(String filePath, final boolean del) {

        try {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    if (del && uri != null) {
                        context.getContentResolver().delete(uri, null, null);
                        DisplayImageActivity.this.finish();
                    }
                }
            });
        } catch (Exception e) {
            Log.v(TAG, "scanFile() :: DISP IMG FOR SHARING ACTIVITY :: " + e.toString());
        }
    }


    /**
     * Writes the bitmap as PNG to a fixed file in the external cache, overwriting the previous
     * share. The file is then exposed through the FileProvider authority, so the receiving app
     * reads it through a content URI with a temporary read grant. The name argument is not used.
     * Any failure, including a null bitmap, is caught and only printed.
     */
    private void shareImage(Bitmap bitmap, String name) {
        try {

            File file = new File(activity.getExternalCacheDir(), getApplicationContext().getPackageName() + "_extra.png");
            Uri uri = FileProvider.getUriForFile(this, "com.fenvabex.photosuit.dpprofile.fileprovider", file);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            file.setReadable(true, false);
            String share = "Created with IPL DP / IPL Photo Suit Maker !!! Try it Now,\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, share);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Without this read grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share_intent)));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }
}
