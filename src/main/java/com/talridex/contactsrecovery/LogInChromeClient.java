/*
 * Shows WebView load progress in LogInActivity. Every callback sets the title to "Loading..." and
 * moves progressBar.
 */
package com.talridex.contactsrecovery;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/* Helper class for WebView to show Login progress
 */
class LogInChromeClient extends WebChromeClient
{
    final LogInActivity activity;

    LogInChromeClient(LogInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        activity.setTitle("Loading...");
        activity.progressBar.setProgress(newProgress);
        // The title goes back to the app name only at 100, because every earlier call sets
        // "Loading..." again.
        if(newProgress==100)
        {
            activity.setTitle(R.string.app_name);
        }
    }
}
