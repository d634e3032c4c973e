/*
 * Stand-in for com.facebook.ads.InterstitialAd (not served): never holds an ad. The listener has
 * no failure callback, so a load does nothing; show() does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
