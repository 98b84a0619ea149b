/*
 * Stand-in for the ads SDK's AdListener: the events a screen hears about its banner.
 */
package com.google.android.gms.ads;

/**
 * The SDK's listener also has open, close and click callbacks, but this one has only these two.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
