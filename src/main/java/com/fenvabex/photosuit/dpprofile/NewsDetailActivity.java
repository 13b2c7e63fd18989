/*
 * Shows one news item passed in through the launching Intent: a title, a description, a date and
 * an optional image URL that Glide loads. It also places a banner ad and loads an interstitial,
 * taking both ad unit ids from PreferenceHelper. onCreate inflates the layout, binds the views
 * through initializeView, sets up the ads and then fills the views from the extras. A back press
 * shows the interstitial if it has finished loading, and closing that ad finishes the activity; if
 * the ad is not loaded, back finishes at once.
 */
package com.fenvabex.photosuit.dpprofile;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.joooonho.SelectableRoundedImageView;

public class NewsDetailActivity extends AppCompatActivity {
    PreferenceHelper preferenceHelper;
    private TextView txt_title, txt_date, txt_desc;
    private SelectableRoundedImageView img_image;

    private String title, url, desc, date;

    public AdRequest adRequest1;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        //Ad setup

        preferenceHelper = new PreferenceHelper(this);
        // Must come after setContentView, because findViewById searches the inflated layout, and
        // before the setText calls below, which use these fields.
        initializeView();
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(NewsDetailActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        // The unit id is the stored "ad1" preference; if nothing was ever stored it is an empty
        // string.
        mAdView.setAdUnitId(preferenceHelper.getAd1());

        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        // The load runs in the background; onBackPressed shows the ad only once isLoaded reports
        // true.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        interstitial.loadAd(adRequest1);
        // Closing the ad finishes the activity, so the back press that showed it still leaves the
        // screen.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Each extra is read only when the Intent carries it; a missing extra leaves its field
        // null.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("desc")) {
            desc = getIntent().getStringExtra("desc");
        }
        if (getIntent().hasExtra("date")) {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        txt_title.setText(title);
        // The leading spaces indent the first line of the description.
        txt_desc.setText("             "+desc);
        txt_date.setText(date);


        if (url != null && !url.equals("")) {
            // Runs only for a non-null, non-empty URL. Glide decodes the image as a bitmap, and
            // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
            Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_image);
        }
    }

    private void initializeView() {

        txt_title = findViewById(R.id.Txt_title);
        txt_date = findViewById(R.id.Txt_date);
        txt_desc = findViewById(R.id.Txt_desc);
        img_image = findViewById(R.id.Img_image);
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
