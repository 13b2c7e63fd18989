/*
 * Shows a finished image whose path arrives in the "filePath" extra, and offers to set it as
 * wallpaper, share it, rate the app or open the developer's store page. onCreate reads that extra
 * twice: once decoded into finalBitmap for the wallpaper button, and once parsed into phototUri,
 * which is displayed and which shareImage later turns into a FileProvider content URI. Ad unit ids
 * and the developer id all come from PreferenceHelper. A "hasRated" flag in a private
 * SharedPreferences file decides whether the rating dialog opens on each create; the dialog's
 * stars and its first text button set the flag to true, and its second button leaves it false.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ShareActivityNew extends Activity {
    RelativeLayout rel,allrel;
    ImageView card_setwall,image,share,rate,moreapp,back_arrow;
    /**
     * Copy of the stored "hasRated" flag; it is only read in onCreate, while the dialog writes the
     * preference directly.
     */
    private boolean hasRated= false;
    SharedPreferences sharedpreferences;
    /**
     * Name of the SharedPreferences file that holds "hasRated", used both in onCreate and by the
     * rating dialog through sharedpreferences.
     */
    private static final String MyPREFERENCES = "ipl2019Pref";
    TextView path_text,headertext;
    /**
     * Built from the raw file path, so it has no scheme and getPath() returns that path unchanged;
     * shareImage depends on this to rebuild the File.
     */
    private Uri phototUri = null;
    Bitmap finalBitmap;
    InterstitialAd mInterstitialAd;
PreferenceHelper preferenceHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features must be requested before setContentView adds content, so this and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharenew);
        preferenceHelper = new PreferenceHelper(ShareActivityNew.this);
        // Decoded once and kept for the wallpaper button; a missing or unreadable path leaves this
        // null, and setBitmap then fails.
        finalBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("filePath"));

        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        // The banner is created in code and added to the adMobView container, using the first ad
        // unit id from PreferenceHelper.
        final AdView newAdView = new AdView(ShareActivityNew.this);
        newAdView.setAdSize(AdSize.BANNER);

        newAdView.setAdUnitId(preferenceHelper.getAd1());


        adContainer.addView(newAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        newAdView.loadAd(adRequest);
        // The container's visibility follows the load result: it is hidden on failure and shown on
        // success.
        newAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // Offline at creation only the AdView itself is hidden; the container is still left to the
        // listener above.
        if (!isNetworkAvailable()){
            newAdView.setVisibility(View.GONE);
        }

        card_setwall = findViewById(R.id.wall);
        card_setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager wm = WallpaperManager.getInstance(ShareActivityNew.this);
                // A failed wallpaper change, or a null finalBitmap, tells the user so.
                try {
                    wm.setBitmap(finalBitmap);
                    Toast.makeText(ShareActivityNew.this,"Wallpaper successfully changed",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(ShareActivityNew.this,"Wallpaper could not be changed",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The interstitial uses the second ad unit id and starts loading at once through
        // requestNewInterstitial.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(preferenceHelper.getAd2());


        requestNewInterstitial();
        rel = (RelativeLayout) findViewById(R.id.rel);
        allrel = (RelativeLayout) findViewById(R.id.allrel);

        image = (ImageView) findViewById(R.id.image);
        path_text=(TextView)findViewById(R.id.path_text);
        path_text.setVisibility(View.GONE);
        share=(ImageView)findViewById(R.id.share);
        moreapp=(ImageView)findViewById(R.id.moreapp);
        rate=(ImageView)findViewById(R.id.rate);
        headertext=(TextView)findViewById(R.id.heading);
        back_arrow=(ImageView)findViewById(R.id.back_arrow);

        // The same extra as finalBitmap, now read as a URI so the ImageView can load it.
        phototUri =Uri.parse(getIntent().getStringExtra("filePath"));
        image.setImageURI(phototUri);


        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        hasRated = sharedpreferences.getBoolean("hasRated", false);
        // Until the flag is true, the rating dialog opens every time this activity is created.
        if (!hasRated) {
            showRateUsDailog();

        }
        back_arrow.setOnClickListener(new BackClickListener());
        share.setOnClickListener(new ShareClickListener());
        rate.setOnClickListener(new RateClickListener());
        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store's developer page for the id held by PreferenceHelper.getMore;
                // ACTION_VIEW lets a browser or the store app handle it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" +
                        preferenceHelper.getMore()));
                startActivity(i);
            }
        });

    }



    /**
     * Builds an ACTION_SEND chooser for the image; an empty packageName lets any app handle it, a
     * non-empty one is used as the target package name.
     */
    private void shareImage(String packageName) {

        Intent intent=new Intent(Intent.ACTION_SEND);
        // The authority must match a FileProvider declared in the manifest and the file must lie
        // under one of its configured paths, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(ShareActivityNew.this,
                "com.fenvabex.photosuit.dpprofile.fileprovider",
                new File(phototUri.getPath()));
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // Config.frameid picks the promotional text: 0 gives the first message and any other value
        // the second. Both end with this app's store page, built from getPackageName.
        if (Config.frameid == 0) {
            intent.putExtra(Intent.EXTRA_TEXT, "Created with IPL DP Maker !!! Try it Now,\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, "Created with IPL Photo Suit Maker !!! Try it Now,\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        }
        // The content URI goes in as the stream so the receiving app can read a file it could not
        // open by path.
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        if (!"".equals(packageName)) {
            intent.setPackage(packageName);
        }
        startActivity(Intent.createChooser(intent, "Choose one"));
    }

    /**
     * Starts an asynchronous load into mInterstitialAd; the ad is only ready once that load
     * completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, so the method returns false then
        // as well as when the network is not connected.
        return (info != null && info.isConnected());
    }


    /**
     * Builds and shows the rating dialog: five star buttons that lead to the store, plus two text
     * buttons.
     */
    private void showRateUsDailog() {

        final Dialog dialog = new Dialog(ShareActivityNew.this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        // Back presses and taps outside do not close the dialog, so it only closes through a star
        // or one of the two buttons.
        dialog.setCancelable(false);
        final ImageButton star1 = (ImageButton) dialog.findViewById(R.id.star1);
        final ImageButton star2 = (ImageButton) dialog.findViewById(R.id.star2);
        final ImageButton star3 = (ImageButton) dialog.findViewById(R.id.star3);
        final ImageButton star4 = (ImageButton) dialog.findViewById(R.id.star4);
        final ImageButton star5 = (ImageButton) dialog.findViewById(R.id.star5);

        // Shared by all five stars. After the delay it thanks the user, writes "hasRated" with
        // commit() (synchronous, so the flag is saved before the store opens), opens the app's
        // store page and closes the dialog.
        final Runnable r1 = new Runnable() {

            @Override
            public void run() {
                if (!dialog.isShowing()) return;
                Toast.makeText(ShareActivityNew.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("hasRated", true);
                editor.commit();
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                dialog.dismiss();
            }
        };

        // Each star fills itself and every star to its left (star3 fills stars 1 to 3) and then
        // posts the same runnable. The count chosen is not stored, and any star leads to the
        // store.
        star1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                star1.setBackgroundResource(R.drawable.ic_star);
                // A second tap within 400 ms posts the runnable again, which does nothing once
                // the dialog is dismissed.
                new Handler().postDelayed(r1, 400);
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                new Handler().postDelayed(r1, 400);
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                new Handler().postDelayed(r1, 400);
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                star4.setBackgroundResource(R.drawable.ic_star);
                new Handler().postDelayed(r1, 400);

            }
        });

        star5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                star4.setBackgroundResource(R.drawable.ic_star);
                star5.setBackgroundResource(R.drawable.ic_star);
                new Handler().postDelayed(r1, 400);
            }
        });

        TextView button1 = (TextView) dialog.findViewById(R.id.button1);
        // Marks the app as rated without opening the store, so the dialog does not open again.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("hasRated", true);
                editor.commit();
                dialog.dismiss();
            }
        });

        TextView button2 = (TextView) dialog.findViewById(R.id.button2);
        // Only closes the dialog. "hasRated" stays false, so the dialog returns on the next
        // create.
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // The animation style is set on the window attributes before show() so that it applies to
        // this showing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }
    /**
     * Asks through an AlertDialog with a single YES button; unlike the rating dialog, this path
     * never changes "hasRated".
     */
    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(ShareActivityNew.this).create();
            alertDialog.setTitle(getResources().getString(R.string.rate_us));
            alertDialog.setIcon(R.drawable.icon);
            alertDialog.setMessage(getResources().getString(R.string.rate_msg));
            // This two-argument setButton sets the dialog's positive button.
            alertDialog.setButton("YES", new RateYesListener());
            alertDialog.show();
        }

        /**
         * Opens the app's own store page and then cancels the alert.
         */
        class RateYesListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                dialog.cancel();
            }
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // An empty package name leaves the share intent unrestricted, so the chooser lists
            // every app that accepts images.
            shareImage("");
        }
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Leaves this screen and returns to the previous activity in the task.
            onBackPressed();
            finish();
        }
    }

}
