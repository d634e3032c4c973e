/*
 * Stand-in for com.facebook.ads.Ad (not served): the type AdListener callbacks receive.
 */
package com.facebook.ads;

public interface Ad {
}
