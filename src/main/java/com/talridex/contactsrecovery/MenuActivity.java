/*
 * Main menu screen. It wires six image buttons to listener classes, runs a package check that
 * finishes the activity on a mismatch, and starts a consent flow. onCreate builds consentForm and
 * passes it to c.c.a.d_2.c().a; the overridden a(h) hands that form on, and a(f, boolean) maps the
 * resulting status to a consent level for loadAds. Only a banner ad is used here, and the menu
 * also offers app sharing and a feedback dialog.
 */
package com.talridex.contactsrecovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MenuActivity extends AppCompatActivity implements c.c.a.d_2.b_2 {

    private ImageButton loginButton, getContactsButton, rateButton, helpButton, shareButton, exitButton;

    /**
     * Assigned in onCreate before the flow starts, and read later by a(h).
     */
    c.c.a.q consentForm;

    LinearLayout adContainer;
    AdSize adSize;
    private boolean adsLoaded = false;
    /**
     * Set from the package check in onCreate; when false, both onCreate and loadAds call finish().
     */
    Boolean adsEnabled = true;
    private AdView adView;
    AdRequest adRequest;
    /**
     * Unscrambled through PackageChecker before being used as the banner unit id.
     */
    String encodedAdUnitId = "928638766;1:;:3838827535396/dwr/rrc/ce";

    /**
     * true maps to level 2 (personalised) and false to level 1 (non-personalised).
     */
    private void loadAdsFor(boolean personalized) {
        if (personalized) {
            loadAds(2);
        } else {
            loadAds(1);
        }
    }

    /**
     * Level 0 stops after adding an empty AdView, level 1 adds the npa=1 extra, and level 2 sends
     * a plain request. Each call adds another AdView to the container.
     */
    private void loadAds(int consentLevel) {
        adContainer = findViewById(R.id.adscontainer);
        adView = new AdView(this);
        adContainer.addView(adView);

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
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();

        }
        // *********************** in NON_PERSONAL_CONSENT_ONLY ******************************

        // *********************** in PERSONAL_CONSENT ******************************
        if (consentLevel == 2) {
            adRequest = new AdRequest.Builder().build();
        }
        // *********************** in PERSONAL_CONSENT ******************************

        // *********************** Setup Ads ******************************
        adSize = createAdSize();
        // The size is set before loadAd, which needs it to request an ad.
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
        adView.setAdListener(new MenuAdListener(this));
        // *********************** Setup Ads ******************************
    }

    private AdSize createAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp, truncated; for example, 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // The screen width in dp is used as the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    // *******************  SHARE APP *******************
    final void shareApp() {
        // Shares plain text made of the recommend message followed by the link, through a chooser.
        // Any exception is ignored, so a failed share leaves the menu as it was.
        try {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String sharedSubject = getResources().getString(R.string.app_name);
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sharedSubject);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.recommand_app_msg) + getResources().getString(R.string.recommand_app_link));
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.recommand_app_choose_msg)));
        } catch (Exception e) {
        }
    }

    // ************************************* CONSENT **************************************
    @Override
    public void a(c.c.a.a.h consentInfo) {

        // consentForm must already be set, which onCreate does before starting the flow.
        c.c.a.d_2.c().a(this, consentForm, consentInfo.a());
    }

    @Override
    public void a(c.c.a.f status, boolean userPrefersAdFree) {
        // With userPrefersAdFree true, UNKNOWN and NO_CONSENT give level 0, so no ad is requested.
        // With it false, UNKNOWN and NO_CONSENT match no case and loadAds is not called at all.
        if (userPrefersAdFree) {
            switch (status.a()) {
                case UNKNOWN:
                case NO_CONSENT:
                    loadAds(0);
                    break;
                case NON_PERSONAL_CONSENT_ONLY:
                    // Inside this case the status is NON_PERSONAL_CONSENT_ONLY, so the comparison
                    // is false and this always calls loadAds(1).
                    loadAdsFor((status.a() == c.c.a.e.PERSONAL_CONSENT));
                    break;
                case PERSONAL_CONSENT:
                case AUTOMATIC_PERSONAL_CONSENT:
                    // The level depends on status.a().a(): true gives 2 and false gives 1.
                    loadAdsFor(status.a().a());
                    break;
            }
        } else {
            switch (status.a()) {
                case PERSONAL_CONSENT:
                case NON_PERSONAL_CONSENT_ONLY:
                case AUTOMATIC_PERSONAL_CONSENT:
                    loadAdsFor(status.a().a());
                    break;
            }
        }
    }
    // ************************************* CONSENT **************************************




    // *********************** FEEDBACK ******************************

    void showFeedbackDialog() {
        c.a.b.l.a_2 dialogBuilder = new c.a.b.l.a_2(
                getPackageName(), getString(R.string.app_name));
        dialogBuilder.c(Color.parseColor("#2a2a2a"));
        dialogBuilder.a(Color.WHITE);
        dialogBuilder.b(Color.BLUE);
        dialogBuilder.a("support@apps.example");
        dialogBuilder.f(R.mipmap.ic_launcher);

        dialogBuilder.a(true);
        dialogBuilder.d(Color.parseColor("#2a2a2a"));
        dialogBuilder.e(Color.parseColor("#7a236a"));

        dialogBuilder.a(new MenuRatingListener(this));

        // *********************** FEEDBACK ******************************

        dialogBuilder.a().show(getFragmentManager(), "custom-dialog");
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        getContactsButton = findViewById(R.id.getcontactssbutton);

        loginButton = findViewById(R.id.loginbutton);
        rateButton = findViewById(R.id.rate_us);
        helpButton = findViewById(R.id.help);

        exitButton = findViewById(R.id.exit_app);
        shareButton = findViewById(R.id.share_app);


        // Initialised before the consent flow starts, since its callbacks may call loadAds.
        MobileAds.initialize(this, getResources().getString(R.string.app_id_ads));

        loginButton.setOnClickListener(new MenuLogInClickListener(this));

        getContactsButton.setOnClickListener(new MenuGetContactsClickListener(this));

        rateButton.setOnClickListener(new MenuRateClickListener(this));

        helpButton.setOnClickListener(new MenuPrivacyClickListener(this));

        shareButton.setOnClickListener(new MenuOptionClickListener(this));

        exitButton.setOnClickListener(new MenuExitClickListener(this));

        adsEnabled = PackageChecker.matchesPackage("{tgxqegtuvecvpqe0urrchhwvuvcgti0oqe", getBaseContext());
        // finish() only requests closing, so the rest of onCreate still runs, including the
        // consent setup.
        if (!adsEnabled) {
            finish();
        }

        // *********************************** CONSENT **************************
        c.c.a.d_2.c().a(this);

        // Consent form with the app's privacy policy URL.
        c.c.a.q form = new c.c.a.q(c.c.a.g.a);
        // The form links to the hosted privacy policy page.
        form.a("http://apps.example/PrivacyPolicies/PrivacyPolicy_DeletedContactsRecovery.html");
        form.a(c.c.a.m.e);
        form.a(true);
        form.b(true);
        form.c(true);
        form.a(new String[]{"pub-0000000000000000"});

        consentForm = form;
        // Runs after consentForm is assigned, because a(h) reads that field.
        c.c.a.d_2.c().a(this, consentForm);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
