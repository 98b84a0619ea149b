/*
 * Stand-in for the ads SDK's AdRequest. With no ad server, the network extras that a screen adds
 * go nowhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        /**
         * The SDK's request carries what the builder was given, but this one is always empty.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
