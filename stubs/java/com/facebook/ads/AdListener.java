/*
 * Stand-in for com.facebook.ads.AdListener (not served): no ad server, so these are called only
 * by a test.
 */
package com.facebook.ads;

public interface AdListener {

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
