/*
 * Turns a contact id from the launching intent into a recovered phone number. onCreate reads the
 * id and name extras, sets up the banner, and loads the profile page into a WebView it builds in
 * code. When a page finishes loading, RecoveryWebViewClient injects script that passes the page
 * HTML to the RecoveryHandler bridge. The bridge takes the first tel: link as contactNumber, and
 * RecoveryResultRunnable then shows and stores it on the UI thread. The fields are package-visible
 * so the tests can read the views and the WebView directly.
 */
package com.talridex.contactsrecovery;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.jsoup.Jsoup;

/**
 * Loads the page of the contact chosen by a recover click in a WebView built in code, reads its
 * number through the RecoveryHandler bridge, and shows and stores it with RecoveryResultRunnable.
 */
public class AddToContactsActivity extends AppCompatActivity {

    /**
     * The contact id is appended as-is, so id "101" loads "...profile.php?id=101"; a missing extra
     * is concatenated as the text "null".
     */
    private String contactUrl = "https://mbasic.facebook.com/profile.php?id=";

    WebView webView;
    TextView resultText;
    ProgressBar progressBar;
    LinearLayout adContainer;
    ContactStore contactStore;

    String contactId;
    String contactName;
    /**
     * Set by the bridge from the page's first tel: link, and "" when the page has none.
     */
    String contactNumber;

    /**
     * The banner uses the ad service's test unit id and is requested only as the stored consent
     * allows: personalized, non-personalized with npa=1, or not at all.
     */
    private void setupAds() {
        adContainer = findViewById(R.id.adscontainer);
        AdView adView = new AdView(this);
        adContainer.addView(adView);
        // The adaptive banner height is worked out from the current screen width in dp, so the
        // size must be set before the request is loaded.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp));
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        c.c.a.e consent = c.c.a.d_2.c().b().a();
        // A request is built when the stored value passes a() or equals NON_PERSONAL_CONSENT_ONLY;
        // the npa extra is added only in the second case, and any other value leaves the banner
        // view added but never loaded.
        if (consent.a() || consent == c.c.a.e.NON_PERSONAL_CONSENT_ONLY) {
            AdRequest.Builder builder = new AdRequest.Builder();
            if (!consent.a()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adView.loadAd(builder.build());
        }
        // The listener is attached after loadAd, as the last step of setup.
        adView.setAdListener(new AddToContactsAdListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_contacts);

        // Both extras are put there by the contacts list's recover click; the tests use id "101"
        // for the first row.
        contactId = getIntent().getStringExtra("CONTACT_ID_CMT");
        contactName = getIntent().getStringExtra("CONTACT_NAME_CMT");
        resultText = findViewById(R.id.result_text);
        progressBar = findViewById(R.id.mprogress);
        contactStore = new ContactStore(getBaseContext());
        setupAds();

        // JavaScript must be enabled before loadUrl, or the injected javascript: URL in
        // onPageFinished would not run.
        webView = new WebView(getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new AddToContactsChromeClient(this));
        webView.setWebViewClient(new RecoveryWebViewClient());
        // The name must match the one used in the javascript: URL sent in onPageFinished.
        webView.addJavascriptInterface(new RecoveryHandler(), "RecoveryHandler");
        // Loading starts only after the bridge and both clients are attached, so the first
        // onPageFinished already reaches RecoveryHandler.
        webView.loadUrl(contactUrl + contactId);
    }

    @Override
    protected void onDestroy() {
        // The WebView is built on the application context and its bridge holds this activity.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * JavaScript bridge, called on a WebView background thread, so the result is posted with
     * runOnUiThread.
     */
    class RecoveryHandler {
        final AddToContactsActivity owner = AddToContactsActivity.this;

        @JavascriptInterface
        public void handleHtml(String html) {
            // Elements.attr returns the href of the first matching link, or "" when there is none.
            // For example, two tel: links give the first one's number.
            String telLink = Jsoup.parse(html).select("a[href^=tel:]").attr("href");
            // The anchored pattern strips only a leading "tel:", so "tel:5550101" becomes
            // "5550101" and any other text is left unchanged.
            owner.contactNumber = telLink.replaceFirst("^tel:", "");
            runOnUiThread(new RecoveryResultRunnable(this));
        }
    }

    private class RecoveryWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page's own quotes never break this call, because the HTML is joined in
            // JavaScript rather than in this Java string. The call runs on every finished load, so
            // each redirect or later page sends its HTML to the bridge again.
            view.loadUrl("javascript:window.RecoveryHandler.handleHtml('<html>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
    }
}
