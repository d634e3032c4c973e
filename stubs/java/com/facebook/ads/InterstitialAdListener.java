/*
 * Stand-in for com.facebook.ads.InterstitialAdListener (not served): the listener type of
 * InterstitialAd.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
}
