/*
 * Checks the menu screen under Robolectric: its launcher entry and buttons, the consent dialog and
 * how it decides banners, and where each button leads. startMenu and chooseConsent are shared with
 * the other tests, which depend on the consent being asked on a first start. Stored consent lasts
 * across menu starts within a test, which is what the second-start checks depend on.
 */
package com.talridex.contactsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Context app = RuntimeEnvironment.getApplication();

    static MenuActivity startMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Answers the consent dialog of a first start with one of its buttons. */
    static MenuActivity chooseConsent(int button) {
        MenuActivity menu = startMenu();
        // On a first start the consent dialog is the latest alert, so a button can be pressed on
        // it directly.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static int banners(MenuActivity menu) {
        // Counts the banner views added to the container, which is 0 or 1 here.
        return ((LinearLayout) menu.findViewById(R.id.adscontainer)).getChildCount();
    }

    @Test
    public void launcherOpensTheMenuWithSixButtonsBehindThePackageCheck() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must stay MenuActivity for AppStart and these tests.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.loginbutton, R.id.getcontactssbutton, R.id.rate_us, R.id.help,
                R.id.share_app, R.id.exit_app}) {
            assertNotNull(menu.findViewById(id));
        }
        // The menu is already finishing right after setup under test, while all six buttons have
        // been inflated.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void consentIsAskedOnceKeptAndReportedToTheMenu() {
        MenuActivity first = startMenu();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No banner is added until the consent dialog has been answered.
        assertEquals(0, banners(first));

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button stores NON_PERSONAL_CONSENT_ONLY, and the menu then adds a banner
        // with a built request.
        assertEquals(c.c.a.e.NON_PERSONAL_CONSENT_ONLY, c.c.a.d_2.c().b().a());
        assertEquals(1, banners(first));
        assertNotNull(first.adRequest);

        MenuActivity second = startMenu();
        // A second start shows no new dialog, because the latest alert is still the first one, and
        // it adds the banner at once.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, banners(second));
        assertNotNull(second.adRequest);
    }

    @Test
    public void noConsentLoadsAnEmptyBannerWhenChosenAndNothingWhenStored() {
        // Choosing no consent still adds a banner view on that start but builds no request.
        MenuActivity chosen = chooseConsent(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(c.c.a.e.NO_CONSENT, c.c.a.d_2.c().b().a());
        assertEquals(1, banners(chosen));
        assertNull(chosen.adRequest);

        MenuActivity later = startMenu();
        // On a later start with no consent already stored, no banner is added at all.
        assertEquals(0, banners(later));
    }

    @Test
    public void bannerListenersHideTheContainerOnFailureAndShowItOnLoad() {
        MenuActivity menu = chooseConsent(AlertDialog.BUTTON_POSITIVE);
        MenuAdListener listener = new MenuAdListener(menu);
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertEquals(View.GONE, menu.adContainer.getVisibility());
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, menu.adContainer.getVisibility());
    }

    @Test
    public void logInButtonOpensTheMobileLogInPageWithProgressInTheTitle() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.loginbutton).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class, next).setup().get();

        // The log-in screen loads the mobile log-in page and shows load progress in its title,
        // just as the contacts list does.
        assertEquals("https://m.facebook.com", shadowOf(logIn.webView).getLastLoadedUrl());
        shadowOf(logIn.webView).getWebChromeClient().onProgressChanged(logIn.webView, 40);
        assertEquals("Loading...", logIn.getTitle().toString());
        assertEquals(40, logIn.progressBar.getProgress());
        shadowOf(logIn.webView).getWebChromeClient().onProgressChanged(logIn.webView, 100);
        assertEquals(app.getString(R.string.app_name), logIn.getTitle().toString());
    }

    @Test
    public void helpButtonShowsTheBundledPrivacyPolicyAndToastsALoadError() throws Exception {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.help).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();

        WebView webView = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        String page = "PrivacyPolicy_DeletedContactsRecovery.html";
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        try (InputStream asset = app.getAssets().open(page)) {
            assertTrue(new String(asset.readAllBytes()).contains("local database"));
        }

        // A load error is shown as a toast with the error's description text.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -1, "net::ERR_FAILED", page);
        assertEquals("net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonOpensAChooserWithTheRecommendation() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the recommendation message followed directly by the link, with nothing
        // between them.
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.recommand_app_msg) + app.getString(R.string.recommand_app_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitButtonFinishesTheMenu() {
        MenuActivity menu = startMenu();
        // The finishing flag is cleared first because the menu is already finishing after setup,
        // so the check below sees only the exit click.
        shadowOf(menu).resetIsFinishing();
        menu.findViewById(R.id.exit_app).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpScreenShowsTheHelpText() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.help_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
