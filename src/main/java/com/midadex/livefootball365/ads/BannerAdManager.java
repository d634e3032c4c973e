/*
 * Places one banner ad inside a given LinearLayout. It uses AdMob or the com.facebook.ads library
 * depending on the "adProvider" preference, and picks AdMob when that preference is absent or
 * equals "admob" in any letter case. The ad id is chosen at random from those DatabaseManager has
 * stored, and no view is added when none are stored. The listener for the chosen library is
 * attached before the load starts. pause() destroys whichever view load() created, picked by the
 * isAdmob flag that load() set.
 */
package com.midadex.livefootball365.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.midadex.livefootball365.database.AdIdEntry;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.FanAdIdEntry;

import java.util.ArrayList;
import java.util.Random;

public final class BannerAdManager {

    /**
     * Package-visible so both banner listeners can open the app's preferences through it.
     */
    Context context;
    private LinearLayout container;
    private com.facebook.ads.AdView fbBannerView;
    private String fbPlacementId = "";
    private AdIdEntry adItem;
    /**
     * Set by load(). If pause() is called before load(), it does nothing, because admobView is
     * still null.
     */
    private boolean isAdmob = true;
    private AdView admobView;

    public BannerAdManager(Context context, LinearLayout linearLayout) {
        this.context = context;
        this.container = linearLayout;
    }

    public void load() {
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("._ftball365_pref", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("adProvider", "admob").equalsIgnoreCase("admob")) {
            isAdmob = true;

            ArrayList adMobBannerIds = DatabaseManager.getInstance(context).getAdMobBannerIds();
            if (adMobBannerIds.size() > 0) {
                try {
                    // Picks an index in [0, size). For example, with 3 stored ids nextInt(3)
                    // returns 0, 1 or 2.
                    adItem = (AdIdEntry) adMobBannerIds.get(new Random().nextInt(adMobBannerIds.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The app id and unit id come from the same stored entry, so they are used as one
                // pair.
                MobileAds.initialize(context, adItem.appId);
                String deviceId = "D514CA88F21815FF9D6537F5899252FC";
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
                admobView = new AdView(context);
                admobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                admobView.setAdUnitId(adItem.unitId);
                // MATCH_PARENT, so the banner spans the container's width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                container.addView(admobView, layoutParams);
                admobView.setAdListener(new BannerAdmobListener(this));
                admobView.loadAd(adRequest);
            }

        } else {
            isAdmob = false;
            ArrayList fanBannerIds = DatabaseManager.getInstance(context).getFanBannerIds();
            if (fanBannerIds.size() > 0) {
                try {
                    fbPlacementId = ((FanAdIdEntry) fanBannerIds.get(new Random().nextInt(fanBannerIds.size()))).placementId;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // A fixed 50dp-high banner, added to the container with default layout params.
                fbBannerView = new com.facebook.ads.AdView(context, fbPlacementId, AdSize.BANNER_HEIGHT_50);
                container.addView(fbBannerView);
                fbBannerView.setAdListener(new BannerFbListener(this));
                AdSettings.addTestDevice("c70c4619-8b31-461f-bf41-593e35b47159");
                fbBannerView.loadAd();
            }

        }

    }

    /**
     * Destroys the view created by load(). A later banner needs load() again, and that call adds a
     * new view to the container.
     */
    public void pause() {
        if (isAdmob) {
            if (admobView != null) {
                admobView.destroy();
            }
        } else if (fbBannerView != null) {
            fbBannerView.destroy();
        }
    }
}
