/*
 * Reports WebView load errors on the privacy policy screen by showing the error description as a
 * short toast on the given activity.
 */
package com.talridex.contactsrecovery;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/* Helper class to display failed alerts when privacy policy link could not be loaded
 */
class PrivacyPolicyWebViewClient extends WebViewClient
{
    final PrivacyPolicyActivity privacyActivity;
    final Activity activity;

    PrivacyPolicyWebViewClient(PrivacyPolicyActivity privacyActivity, Activity activity)
    {
        this.privacyActivity = privacyActivity;
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // Uses the four-argument onReceivedError callback and shows WebView's description text
        // exactly as it is received.
        Toast.makeText(activity, description ,Toast.LENGTH_SHORT).show();
    }
}
