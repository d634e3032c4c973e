/*
 * Stand-in for com.facebook.ads.AdView (not served): an empty view that shows no ad. The listener
 * has no failure callback, so a load does nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
    }

    public void destroy() {
        adListener = null;
    }
}
