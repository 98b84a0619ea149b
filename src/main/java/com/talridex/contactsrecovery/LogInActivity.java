/*
 * Shows a mobile login page in the WebView from the layout, with JavaScript, zoom and wide
 * viewport turned on. Every link is loaded inside the same WebView, so the whole sign-in flow
 * stays in the app. Page start and finish are only logged; no page content is read here.
 */
package com.talridex.contactsrecovery;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class LogInActivity extends AppCompatActivity {


    private final String baseUrl = "https://www.facebook.com";
    private String loginUrl = "https://m.facebook.com";
    WebView webView;
    ProgressBar progressBar;
    String userAgent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);


        webView = findViewById(R.id.webView2);

        progressBar = findViewById(R.id.mprogress);
        progressBar.setMax(100);
        // The bar starts at 1 out of 100; this class does not update it itself.
        progressBar.setProgress(1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Progress reporting is left to LogInChromeClient; the WebViewClient below only handles
        // navigation.
        webView.setWebChromeClient(new LogInChromeClient(this));
        webView.setWebViewClient(new LogInWebViewClient());

        // The first load happens only after both clients are attached, so the initial page and its
        // redirects go through them.
        webView.loadUrl(loginUrl);
    }

    private class LogInWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, final String url) {
        }

        /**
         * Only logs, unlike the contacts screen, which reads the page here.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.e("FriendReq---", "Page Finished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("FriendReq---", "Page Started");
        }

        /**
         * Loads every link in place and returns true, so the browser app is never opened. Both
         * overloads do the same for newer and older API levels.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String Url) {
            view.loadUrl(Url);
            return true;
        }
    }


}
