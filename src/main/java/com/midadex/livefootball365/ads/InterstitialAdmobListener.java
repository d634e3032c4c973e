/*
 * Shows the AdMob interstitial as soon as it finishes loading, provided InterstitialAdManager
 * still holds it. Its other callbacks do nothing.
 */
package com.midadex.livefootball365.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdmobListener extends AdListener {
    final InterstitialAdManager owner;

    InterstitialAdmobListener(InterstitialAdManager interstitialAdManager) {
        owner = interstitialAdManager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
        // Because of this null check, InterstitialAdManager.show() can stop the display by
        // clearing the field first.
        if (owner.admobInterstitial != null) {
            owner.admobInterstitial.show();
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
