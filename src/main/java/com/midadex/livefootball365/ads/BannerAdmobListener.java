package com.midadex.livefootball365.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the AdMob banner. Only onAdOpened writes state. The other callbacks, including
 * onAdFailedToLoad, do nothing.
 */
final class BannerAdmobListener extends AdListener {
    final BannerAdManager owner;

    BannerAdmobListener(BannerAdManager bannerAdManager) {
        owner = bannerAdManager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * Resets "forceAdAC" to 0, as the com.facebook.ads banner listener does in onAdClicked.
     */
    @Override
    public void onAdOpened() {
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt("forceAdAC", 0).apply();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
