/*
 * Shows the privacy policy bundled in the app's assets in a full-screen WebView built in code,
 * with JavaScript on. The WebView client receives this activity as both of its arguments.
 */
package com.talridex.contactsrecovery;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this,this));
        webView.loadUrl("file:///android_asset/PrivacyPolicy_DeletedContactsRecovery.html");

        // The WebView itself is the content view, so no layout file is used.
        setContentView(webView);
    }

}
