/*
 * Toggles the add-to-contacts banner container from the ad callbacks: it is shown once an ad loads
 * and collapsed when loading fails.
 */
package com.talridex.contactsrecovery;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AddToContactsAdListener extends AdListener {
    final AddToContactsActivity activity;

    AddToContactsAdListener(AddToContactsActivity addToContactsActivity) {
        activity = addToContactsActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
