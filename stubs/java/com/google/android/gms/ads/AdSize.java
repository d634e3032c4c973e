/*
 * Stand-in for com.google.android.gms.ads.AdSize (not served): only the smart banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
