/*
 * Loads a contacts page in a WebView built in code with a desktop-style user agent. After each
 * page finishes, an injected script sends the page's HTML to a Java bridge. The bridge parses
 * contact tables with Jsoup into contactList, preferring entries already held in ContactStore, and
 * posts GetContactsSetupRunnable to the UI thread. Alongside, onCreate sets adsEnabled from a
 * package check and runs checkConsent, which builds the banner and interstitial requests. The
 * interstitial is offered on back press once at least five contacts were parsed, and contactList
 * is written on the bridge's thread and read on the UI thread.
 */
package com.talridex.contactsrecovery;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;

public class GetContactsActivity extends AppCompatActivity {

    WebView webView;
    ListView listView;


    /**
     * Two hosts for the same contacts path; onCreate picks one from the connection type.
     */
    private String freeUrl = "https://free.facebook.com/mobile/messenger/contacts";
    private String mbasicUrl = "https://mbasic.facebook.com/mobile/messenger/contacts";

    private final String baseUrl = "https://www.facebook.com";

    /**
     * Null until the first page is parsed, then replaced by a new list on every handleHtml call,
     * so it holds only the latest page's contacts.
     */
    ArrayList<HashMap<String, String>> contactList;

    ContactSyncer syncer;

    ProgressBar progressBar;
    String userAgent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";

    ContactStore contactStore;

    LinearLayout adContainer;
    AdSize adSize;

    /**
     * Passed through PackageChecker.unscramble before being used as the banner unit id.
     */
    String encodedAdUnitId = "38634:32:81:;:3838827535396/dwr/rrc/ce";
    private boolean adsLoaded = false;
    /**
     * Set in onCreate before checkConsent runs; when it is false, setupAds calls finish().
     */
    Boolean adsEnabled = true;
    private AdView adView;

    String encodedInterstitialId = "6::94595761:;:3838827535396/dwr/rrc/ce";
    /**
     * Created in onCreate before checkConsent, because setupAds calls setAdUnitId and loadAd on it
     * without a null check.
     */
    InterstitialAd interstitialAd;
    AdRequest interstitialRequest;
    AdRequest adRequest;

    /**
     * When true, onResume calls syncer.refreshNumber() without a null check, so syncer must be
     * assigned before this is set.
     */
    boolean syncOnResume=false;

    /**
     * Maps the active network to "wifi", "mobileData" or "noNetwork"; any other network type, and
     * no active network at all, both give "noNetwork".
     */
    private String getConnectionType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        String connectionType = "noNetwork";

        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            connectionType = "wifi";
        }
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            connectionType = "mobileData";
        }

        return connectionType;
    }

    /**
     * consentLevel 0 means no consent, 1 non-personalised only, and 2 personalised. Level 0
     * returns after adding an empty AdView, so neither the banner nor the interstitial is
     * requested. Levels 1 and 2 build both requests, size the banner and load both ads.
     */
    private void setupAds(int consentLevel) {
        // *********************** Create Ad View ******************************
        adContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        adContainer.addView(adView);
        // *********************** Create Ad View ******************************

        // *********************** in NO_CONSENT ******************************
        if (consentLevel == 0) {
            if (!adsEnabled) {
                finish();
            }
            return;
        }
        // *********************** in NO_CONSENT ******************************

        // *********************** in NON_PERSONAL_CONSENT_ONLY ******************************
        if (consentLevel == 1) {
            // One extras bundle with npa=1 is attached to both builders, so the banner and the
            // interstitial are both requested as non-personalised.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();

            AdRequest.Builder builder2 = new AdRequest.Builder();
            builder2.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            interstitialRequest = builder2.build();

        }
        // *********************** in NON_PERSONAL_CONSENT_ONLY ******************************

        // *********************** in PERSONAL_CONSENT ******************************
        if (consentLevel == 2) {
            adRequest = new AdRequest.Builder().build();
            interstitialRequest = new AdRequest.Builder().build();
        }
        // *********************** in PERSONAL_CONSENT ******************************

        // *********************** Setup Ads ******************************
        adSize = createAdSize();
        // The size is set before loadAd, which needs a size to request an ad.
        adView.setAdSize(adSize);

        if (adsEnabled) {
            adView.setAdUnitId(PackageChecker.unscramble(encodedAdUnitId));
        } else {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            finish();
        }

        if (adsEnabled) {
            adView.loadAd(adRequest);
        } else {
            finish();
        }
        adView.setAdListener(new GetContactsAdListener(this));

        if (adsEnabled) {
            interstitialAd.setAdUnitId(PackageChecker.unscramble(encodedInterstitialId));
        } else {
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            finish();
        }
        interstitialAd.loadAd(interstitialRequest);
        // *********************** Setup Ads ******************************
    }

    /**
     * Maps the stored consent status to a level for setupAds. Automatic consent gives 2 or 1
     * depending on status.a().a(), explicit consents map directly, and NO_CONSENT gives 0. A
     * status with no case here, such as UNKNOWN, calls no setupAds, so no ads are set up.
     */
    private void checkConsent() {

        final c.c.a.f status = c.c.a.d_2.c().b();

        switch (status.a()) {
            case AUTOMATIC_PERSONAL_CONSENT:
                if (!status.a().a()) {
                    setupAds(1);
                } else {
                    setupAds(2);
                }
                break;
            case PERSONAL_CONSENT:
                setupAds(2);
                break;
            case NON_PERSONAL_CONSENT_ONLY:
                setupAds(1);
                break;
            case NO_CONSENT:
                setupAds(0);
        }
    }






    // ********************************* CREATE AD SIZE *******************************
    private AdSize createAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width from pixels to dp, truncating toward zero; for example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411 dp.
        int adWidth = (int) (widthPixels / density);

        // The screen width in dp is used as the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }






    // ************************** INTERSTITIAL AD **********************************
    @Override
    public void onBackPressed() {

        // The interstitial is shown only when at least five contacts were parsed and the ad has
        // finished loading. super.onBackPressed runs in every case, so the activity still goes
        // back.
        if (contactList != null) {
            if (contactList.size() >= 5) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }

        super.onBackPressed();
    }


 
    /**
     * Replaces the first parenthesised platform part of the current user agent with "(X11; Linux
     * x86_64)". For example, "Mozilla/5.0 (Linux; Android 10) AppleWebKit" becomes "Mozilla/5.0
     * (X11; Linux x86_64) AppleWebKit". If the agent has no "(", substring gets -1 and throws, and
     * the catch keeps the agent unchanged. Disabling passes null, which makes WebSettings fall
     * back to the default agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_contacts);


        webView = new WebView(getApplicationContext());
        listView = findViewById(R.id.mFriendRequestList);
        // The empty view is shown while the adapter has no items, for example before the first
        // page is parsed.
        listView.setEmptyView(findViewById(R.id.empty));
        contactStore = new ContactStore(getBaseContext());

        progressBar = findViewById(R.id.mprogress);
        progressBar.setMax(100);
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

        // Switched to desktop mode before the first loadUrl, so the first request already carries
        // the changed agent.
        setDesktopMode(webView, true);

        webView.setWebChromeClient(new GetContactsChromeClient(this));
        webView.setWebViewClient(new ContactsWebViewClient());
        // Registered as "HtmlHandler", the name the script injected in onPageFinished calls.
        webView.addJavascriptInterface(new ContactsHtmlInterface(), "HtmlHandler");
        // == holds here because getConnectionType returns the same literal strings. The test comes
        // down to "not mobile data": mobile data loads freeUrl, and everything else, including no
        // network, loads mbasicUrl.
        if (getConnectionType(this) == "wifi" || getConnectionType(this) != "mobileData") {
            webView.loadUrl(mbasicUrl);
        } else {
            webView.loadUrl(freeUrl);
        }

        // Must run before checkConsent, because setupAds branches on adsEnabled.
        adsEnabled = PackageChecker.matchesPackage("{tgxqegtuvecvpqe0urrchhwvuvcgti0oqe", getBaseContext());
        MobileAds.initialize(this, getResources().getString(R.string.app_id_ads));
        interstitialAd = new InterstitialAd(this);
        checkConsent();
        // The rating dialog is created and shown each time onCreate runs.
        RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(syncOnResume) {
            syncer.refreshNumber();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is built on the application context and its bridge holds this activity.
        webView.destroy();
        super.onDestroy();
    }





    /**
     * Bridge called from the injected page script. handleHtml runs on a WebView background thread,
     * so UI work goes through runOnUiThread.
     */
    class ContactsHtmlInterface {
        final GetContactsActivity activity = GetContactsActivity.this;
        
        @JavascriptInterface
        public void handleHtml(String html) {


            contactList = new ArrayList<HashMap<String, String>>();
            // Matches tables that carry any of these five classes, in document order.
            ArrayList<Element> elements = Jsoup.parse(html).select("table.cn,table.cb,table.cd,table.bn,table.ce");


            for (int k = 0; k < elements.size(); k++) {
                HashMap<String, String> map = new HashMap<>();
                Element contactTable = elements.get(k);
                // Takes the href of the first link in the table's rows; Jsoup returns "" when
                // there is no link, and such tables are skipped.
                String contactLink = contactTable.select("tr").select("a").attr("href");

                if (!contactLink.equals("")) {
                    // Keeps only the text after the last "=", so "...?id=12345" gives "12345". A
                    // link whose tail is not a numeric id is skipped like an empty one.
                    contactLink = contactLink.substring(contactLink.lastIndexOf("=") + 1);
                    long contactId;
                    try {
                        contactId = Long.parseLong(contactLink);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    // The name is the div text of the first cell of the first row, and the number
                    // is the div text of the last cell of that row. With a single cell, both come
                    // from the same cell.
                    String contactName = contactTable.select("tr").first().select("td").first().select("div").text();
                    String contactNumber = contactTable.select("tr").first().select("td").last().select("div").text();

                    // A stored contact for this id is used in place of the scraped values, so
                    // values saved earlier win.
                    HashMap<String, String> contact = contactStore.getContact(contactId);
                    if (contact != null) {
                        contactList.add(contact);
                    } else {
                        map.put("HASHMAP_CONTACT_ID", contactLink);
                        map.put("HASHMAP_CONTACT_NUMBER", contactNumber);
                        map.put("HASHMAP_CONTACT_NAME", contactName);
                        contactList.add(map);
                    }


                }
            }
            // Posted even when no contact was found, so the setup runs with an empty list.
            runOnUiThread(new GetContactsSetupRunnable(this));
        }
    }




    private class ContactsWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, final String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after every finished page, including pages reached through links, and sends the
            // whole document back through HtmlHandler. The content is wrapped in html tags because
            // innerHTML leaves out the outer element.
            view.loadUrl("javascript:window.HtmlHandler.handleHtml('<html>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("FriendReq---", "Page Started");
        }

        /**
         * Keeps every navigation inside this WebView: the link is loaded here and true is
         * returned, so no other app handles it. The API 24 overload receives a request, and the
         * older one below receives a string.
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
