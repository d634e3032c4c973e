/*
 * Applies remote settings from a Firebase Realtime Database snapshot to the dashboard's shared
 * preferences and to the local ad-id store. For every child node it records the feature flag named
 * by featureName and a global published flag. It also copies optional ad provider, forced-ad and
 * support-email values. It shows the update dialog when the remote version exceeds the installed
 * versionCode, and replaces stored AdMob and fan ids parsed from ';'-separated strings. Every
 * child writes the same fixed keys, so values from later children overwrite those from earlier
 * ones.
 */
package com.midadex.livefootball365.activity;

import android.content.pm.PackageManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.midadex.livefootball365.database.AdIdEntry;
import com.midadex.livefootball365.database.DatabaseManager;
import com.midadex.livefootball365.database.FanAdIdEntry;
import com.midadex.livefootball365.util.AppConstants;

import java.util.ArrayList;

final class DashBoardConfigListener implements ValueEventListener {
    final DashBoardActivity activity;

    DashBoardConfigListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Each child is handled on its own, and the loop does nothing when the snapshot has no
        // children.
        for (DataSnapshot next : dataSnapshot.getChildren()) {
            AdIdEntry adIdEntry;
            // The unboxing cast needs published to be a Boolean on every child. The flag is
            // written both under the child's featureName and under publishedKey, so publishedKey
            // ends up holding the last child's value.
            if ((Boolean) next.child(AppConstants.publishedKey).getValue()) {
                // Each write opens its own editor and applies it asynchronously, so the values
                // reach disk in the background.
                this.activity.prefs.edit().putBoolean((String) next.child("featureName").getValue(), true).apply();
                this.activity.prefs.edit().putBoolean(AppConstants.publishedKey, true).apply();
            } else {
                this.activity.prefs.edit().putBoolean((String) next.child("featureName").getValue(), false).apply();
                this.activity.prefs.edit().putBoolean(AppConstants.publishedKey, false).apply();
            }
            if (next.hasChild("adProvider")) {
                this.activity.prefs.edit().putString("adProvider", (String) next.child("adProvider").getValue()).apply();
            }
            // versionCode stays 0 if the package lookup fails, so any positive remote version then
            // brings up the update dialog.
            int versionCode = 0;
            try {
                versionCode = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The database returns integers as Long, and version must be present on each child.
            // For example, installed 12 with remote 13 shows the dialog, while remote 12 does not.
            if (versionCode < (Long) next.child("version").getValue()) {
                this.activity.showUpdateDialog();
            }
            // forceAdFC and forceAdMessage are written only when forceAd is true. When it is
            // false, the old count and message stay in prefs.
            if (next.hasChild("forceAd")) {
                if ((Boolean) next.child("forceAd").getValue()) {
                    this.activity.prefs.edit().putBoolean("forceAd", true).apply();
                    // forceAdFC arrives as a Long and is narrowed to int with intValue().
                    this.activity.prefs.edit().putInt("forceAdFC", ((Long) next.child("forceAdFC").getValue()).intValue()).apply();
                    this.activity.prefs.edit().putString("forceAdMessage", (String) next.child("forceAdMessage").getValue()).apply();
                } else {
                    this.activity.prefs.edit().putBoolean("forceAd", false).apply();
                }
            }
            if (next.hasChild("supportEmail")) {
                this.activity.prefs.edit().putString("supportEmail", (String) next.child("supportEmail").getValue()).apply();
            }
            ArrayList arrayList;
            String[] split;
            int i;
            // AdMob values: the first entry is the app id, the remaining ones are unit ids.
            if (next.hasChild("adMobBanner")) {
                arrayList = new ArrayList();
                split = ((String) next.child("adMobBanner").getValue()).split(";");
                // For example, 'app;u1;u2' gives two entries, u1 and u2, both with app id 'app'. A
                // value with no ';' yields no entries.
                for (i = 1; i < split.length; i++) {
                    adIdEntry = new AdIdEntry();
                    adIdEntry.unitId = split[i];
                    adIdEntry.appId = split[0];
                    adIdEntry.type = "adMobBanner";
                    arrayList.add(adIdEntry);
                }
                // Stored ids are cleared only when at least one new id was parsed, so an empty or
                // single-segment value never wipes the existing banner ids.
                if (arrayList.size() > 0) {
                    DatabaseManager.getInstance(this.activity).clearAdMobBannerIds();
                    DatabaseManager.getInstance(this.activity).saveAdMobIds(arrayList);
                }
            }
            if (next.hasChild("adMobInterestial")) {
                arrayList = new ArrayList();
                split = ((String) next.child("adMobInterestial").getValue()).split(";");
                for (i = 1; i < split.length; i++) {
                    adIdEntry = new AdIdEntry();
                    adIdEntry.unitId = split[i];
                    adIdEntry.appId = split[0];
                    adIdEntry.type = "adMobInterestial";
                    arrayList.add(adIdEntry);
                }
                if (arrayList.size() > 0) {
                    DatabaseManager.getInstance(this.activity).clearAdMobInterstitialIds();
                    DatabaseManager.getInstance(this.activity).saveAdMobIds(arrayList);
                }
            }
            // Unlike the AdMob values, every non-empty ';'-separated segment here is a placement
            // id, including the first.
            if (next.hasChild("fanBanner")) {
                arrayList = new ArrayList();
                split = ((String) next.child("fanBanner").getValue()).split(";");
                // Empty segments are dropped, so 'p1;;p2' gives p1 and p2. String.split already
                // discards trailing empty strings.
                for (i = 0; i < split.length; i++) {
                    FanAdIdEntry fanAdIdEntry = new FanAdIdEntry();
                    fanAdIdEntry.placementId = split[i];
                    fanAdIdEntry.type = "fanBanner";
                    if (split[i].length() > 0) {
                        arrayList.add(fanAdIdEntry);
                    }
                }
                // The same guard applies here: the stored fan banner ids are replaced only when
                // the new list is non-empty.
                if (arrayList.size() > 0) {
                    DatabaseManager.getInstance(this.activity).clearFanBannerIds();
                    DatabaseManager.getInstance(this.activity).saveFanAdIds(arrayList);
                }
            }
            if (next.hasChild("fanInterestial")) {
                arrayList = new ArrayList();
                split = ((String) next.child("fanInterestial").getValue()).split(";");
                for (i = 0; i < split.length; i++) {
                    FanAdIdEntry fanAdIdEntry = new FanAdIdEntry();
                    fanAdIdEntry.placementId = split[i];
                    fanAdIdEntry.type = "fanInterestial";
                    if (split[i].length() > 0) {
                        arrayList.add(fanAdIdEntry);
                    }
                }
                if (arrayList.size() > 0) {
                    DatabaseManager.getInstance(this.activity).clearFanInterstitialIds();
                    DatabaseManager.getInstance(this.activity).saveFanAdIds(arrayList);
                }
            }
        }
    }

    /**
     * A failed read changes nothing, and the preferences from the last successful snapshot remain.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}
