/*
 * Loads one full-screen interstitial from AdMob or com.facebook.ads, chosen by the "adProvider"
 * preference, with its ad id picked at random from DatabaseManager's stored list. load() displays
 * nothing itself. The listener attached before loading shows the ad from its onAdLoaded callback,
 * reaching it through the package-visible fields. show() clears or destroys that ad instead. On
 * AdMob, this means a load that finishes after show() is not displayed.
 */
package com.midadex.livefootball365.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.midadex.livefootball365.database.AdIdEntry;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.FanAdIdEntry;

import java.util.ArrayList;
import java.util.Random;

public final class InterstitialAdManager {

    /**
     * Package-visible so the listeners can show the ad from onAdLoaded.
     */
    com.facebook.ads.InterstitialAd fbInterstitial;
    InterstitialAd admobInterstitial;
    Context context;
    private AdIdEntry adItem;
    private String fbPlacementId = "";
    private boolean isAdmob = true;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    public void load() {
        SharedPreferences prefer = context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        if (prefer.getString("adProvider", "admob").equalsIgnoreCase("admob")) {
            isAdmob = true;
            // When "forceAd" is true, the AdMob path loads nothing. The com.facebook.ads path does
            // not read this flag.
            if (!prefer.getBoolean("forceAd", false)) {
                String deviceId = "D514CA88F21815FF9D6537F5899252FC";
                ArrayList adMobInterstitialIds = DatabaseManager.getInstance(context).getAdMobInterstitialIds();
                if (adMobInterstitialIds.size() > 0) {
                    try {
                        // Random index in [0, size). For example, a single stored id always gives
                        // index 0.
                        adItem = (AdIdEntry) adMobInterstitialIds.get(new Random().nextInt(adMobInterstitialIds.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The app id and unit id come from the same stored entry.
                    MobileAds.initialize(context, adItem.appId);
                    admobInterstitial = new InterstitialAd(context);
                    admobInterstitial.setAdUnitId(adItem.unitId);
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
                    admobInterstitial.setAdListener(new InterstitialAdmobListener(this));
                    admobInterstitial.loadAd(adRequest);
                }
            }
        } else {
            isAdmob = false;
            ArrayList fanInterstitialIds = DatabaseManager.getInstance(context).getFanInterstitialIds();
            if (fanInterstitialIds.size() > 0) {
                try {
                    fbPlacementId = ((FanAdIdEntry) fanInterstitialIds.get(new Random().nextInt(fanInterstitialIds.size()))).placementId;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                fbInterstitial = new com.facebook.ads.InterstitialAd(context, fbPlacementId);
                fbInterstitial.setAdListener(new InterstitialFbListener(this));
                AdSettings.addTestDevice("c70c4619-8b31-461f-bf41-593e35b47159");
                fbInterstitial.loadAd();
            }
        }
    }

    /**
     * Displays nothing itself. On AdMob it drops the reference that InterstitialAdmobListener
     * checks; otherwise it destroys the com.facebook.ads ad if one was created.
     */
    public void show() {
        if (isAdmob) {
            admobInterstitial = null;
        } else {
            if (fbInterstitial != null) {
                fbInterstitial.destroy();
            }
        }
    }
}
