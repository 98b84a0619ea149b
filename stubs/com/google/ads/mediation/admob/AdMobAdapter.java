/*
 * Stand-in for the ads SDK's AdMob mediation adapter: only its class is used, as the key of the
 * network extras on an ad request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
