// Stand-in for Google Mobile Ads (not served here): an empty banner view that takes no room, and
// whose every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.Listening {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the size and unit id; the real view throws IllegalStateException when they are
     * unset.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.answerFailure(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
