/*
 * Stand-in for com.google.android.gms.ads.MobileAds (not served): there is no ad server, so
 * initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
