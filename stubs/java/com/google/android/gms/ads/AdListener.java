/*
 * Stand-in for com.google.android.gms.ads.AdListener (not served): callbacks of AdView and
 * InterstitialAd, all empty; only onAdFailedToLoad is ever called, as no ad server answers.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
