/*
 * Stand-in for com.facebook.ads.AdSize (not served): only the 50 dp banner height.
 */
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
