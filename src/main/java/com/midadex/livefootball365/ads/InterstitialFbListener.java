/*
 * Shows the com.facebook.ads interstitial as soon as it loads. On a click, it resets "forceAdAC"
 * to 0 in the app's private preferences, as both banner listeners do.
 */
package com.midadex.livefootball365.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialFbListener implements InterstitialAdListener {
    final InterstitialAdManager owner;

    InterstitialFbListener(InterstitialAdManager adManager) {
        owner = adManager;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (owner.fbInterstitial != null) {
            owner.fbInterstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // apply() saves asynchronously, so the click callback does not wait for the write to disk.
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt("forceAdAC", 0).apply();
    }
}
