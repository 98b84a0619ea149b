package com.talridex.contactsrecovery;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/* Helper class for Google AdMob services
 * It Receives and Handles ad events from Google AdMob, showing the ad layout
 * or hiding it when the ad fails to load.
 */
class MenuAdListener extends AdListener
{
    final MenuActivity menu;

    MenuAdListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * GONE removes the ad layout from the screen layout entirely, leaving no blank space;
     * onAdLoaded() restores it with VISIBLE.
     */
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // Hide the ad layout when the ad fails to load
        menu.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        // Show the ad layout
        menu.adContainer.setVisibility(View.VISIBLE);
    }
}
