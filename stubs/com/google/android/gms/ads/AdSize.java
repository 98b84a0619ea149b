/*
 * Stand-in for the ads SDK's AdSize: the adaptive banner size for a width in dp. With no ad
 * server, no banner is ever drawn at it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Both arguments are ignored, while the SDK derives the banner's height from widthDp.
        return new AdSize();
    }
}
