/*
 * Stand-in for com.facebook.ads.InterstitialAd (not served): never holds an ad. The listener has
 * no failure callback, so a load does nothing; show() does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
