/*
 * Chrome client for the add-to-contacts WebView; it keeps a reference to its activity but ignores
 * progress updates, so page loads report no progress.
 */
package com.talridex.contactsrecovery;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AddToContactsChromeClient extends WebChromeClient {
    final AddToContactsActivity activity;

    AddToContactsChromeClient(AddToContactsActivity addToContactsActivity) {
        activity = addToContactsActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
