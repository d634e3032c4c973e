/*
 * Listens to the com.facebook.ads banner created by BannerAdManager. A click resets the
 * "forceAdAC" counter in the app's private preferences to 0, which is the same write the AdMob
 * banner listener makes when its ad opens.
 */
package com.midadex.livefootball365.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.facebook.ads.Ad;

/**
 * Listener for the com.facebook.ads banner. Only onAdClicked writes state.
 */
final class BannerFbListener implements com.facebook.ads.AdListener {
    final BannerAdManager owner;

    BannerFbListener(BannerAdManager manager) {
        owner = manager;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt("forceAdAC", 0).apply();
    }
}
