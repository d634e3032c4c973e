/*
 * Stand-in for com.facebook.ads.AdSettings (not served): test devices are accepted and ignored.
 */
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
