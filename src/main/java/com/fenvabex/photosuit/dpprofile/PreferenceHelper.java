/*
 * Wraps a private SharedPreferences file named "ipl2019" that holds four string values (more, ad1,
 * ad2 and FIRST), each with its own put and get. Every put writes through commit, and every get
 * returns an empty string for a key that was never stored. The activities and the schedule adapter
 * read banner and interstitial ad unit ids from it.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * Unlike the public key constants, this key is private, so only putFirst and getFirst reach
     * it.
     */
    private final String FIRST = "FIRST";
    private SharedPreferences app_prefs;
    private Context context;
    public static final String MORE = "more";
    public static final String AD1 = "ad1";
    public static final String AD2 = "ad2";

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences("ipl2019",
                Context.MODE_PRIVATE);
        this.context = context;
    }

    public void putMore(String s) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(MORE, s);
        // commit writes synchronously and blocks the calling thread until the value is stored,
        // unlike apply.
        edit.commit();
    }

    public String getMore() {
        return app_prefs.getString(MORE, "");
    }

    public void putAd1(String s) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD1, s);
        edit.commit();
    }

    public String getAd1() {
        return app_prefs.getString(AD1, "");
    }

    public void putAd2(String s) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD2, s);
        edit.commit();
    }

    public String getAd2() {
        return app_prefs.getString(AD2, "");
    }

    public void putFirst(String s) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(FIRST, s);
        edit.commit();
    }

    public String getFirst() {
        return app_prefs.getString(FIRST, "");
    }
}
