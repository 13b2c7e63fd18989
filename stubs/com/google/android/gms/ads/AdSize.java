// Stand-in for Google Mobile Ads (not served here): the one banner size that the screens ask for.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the real banner, which is 320×50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
