// Stand-in for Google Mobile Ads (not served here): an interstitial that never loads, so isLoaded()
// stays false and each screen takes its no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Listening {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.answerFailure(this);
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, where the real interstitial shows a full-screen ad once loaded.
     */
    public void show() {
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
