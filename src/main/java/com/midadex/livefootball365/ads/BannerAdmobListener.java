package com.midadex.livefootball365.ads;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the AdMob banner. Only c writes state. The other callbacks, including
 * onAdFailedToLoad, do nothing.
 */
final class BannerAdmobListener extends AdListener {
    final BannerAdManager owner;

    BannerAdmobListener(BannerAdManager bannerAdManager) {
        owner = bannerAdManager;
    }

    @Override
    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void b() {
    }

    /**
     * Resets "forceAdAC" to 0, as the com.facebook.ads banner listener does in b.
     */
    @Override
    public void c() {
        SharedPreferences sharedPreferences = owner.context.getSharedPreferences("._ftball365_pref", 0);
        Editor edit = sharedPreferences.edit();
        edit.putInt("forceAdAC", 0).apply();
    }

    @Override
    public void d() {
    }
}
