/*
 * Stand-in for the ads SDK's full-screen ad. With no ad server it never becomes loaded: b() (is
 * loaded) answers false and c() (show) shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
