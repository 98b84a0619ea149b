/*
 * Stand-in for the ads SDK's AdSize: a(context, width) is the adaptive banner size for a width
 * in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
