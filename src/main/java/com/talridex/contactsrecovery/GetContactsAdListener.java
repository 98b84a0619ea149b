package com.talridex.contactsrecovery;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/* Helper class to receive and handles ad events from Google AdMob
 */
class GetContactsAdListener extends AdListener
{
    final GetContactsActivity activity;

    GetContactsAdListener(GetContactsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * GONE removes the ad layout from the screen layout, leaving no blank space; onAdLoaded() sets it
     * back to VISIBLE.
     */
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // Hide the ad layout when the ad fails to load
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        // Show the ad layout
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
