/*
 * Stand-in for the ads SDK's entry point. There is no ad service here to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
