package com.talridex.contactsrecovery;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/* Helper class to load the WebView Client and display the Page Loading progress
 */
class GetContactsChromeClient extends WebChromeClient
{
    final GetContactsActivity activity;

    GetContactsChromeClient(GetContactsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The title reads "Loading..." on each update and goes back to the app name only when progress
     * reaches 100.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        activity.setTitle("Loading...");
        activity.progressBar.setProgress(newProgress);
        if(newProgress==100)
        {
            activity.setTitle(R.string.app_name);
        }
    }
}
