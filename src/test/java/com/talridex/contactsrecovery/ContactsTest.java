/*
 * Exercises the contacts flow end to end under Robolectric. openContacts goes from the menu's Get
 * button to GetContactsActivity, and showPage feeds page HTML straight into the HtmlHandler bridge
 * instead of running script. recoverFirst follows the first row's recover click into
 * AddToContactsActivity and drives its bridge with a chosen tel: link. The tests then check the
 * listed rows and button art, what is stored and shown after recovery, and how banners follow the
 * stored consent. They share the application's database and preferences within each test.
 */
package com.talridex.contactsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Two contacts, the first with a masked number, and tables whose link is empty or ends in no id. */
    static final String PAGE = "<html><body>"
            + table("cn", "/messages/read/?tid=cid.c.1&id=101", "Ann", "+1 *** *** 0101")
            + table("cb", "", "Nobody", "5550000")
            + table("ce", "/pages/?ref=bookmarks", "Page", "5550001")
            + table("bn", "/messages/read/?id=102", "Bob", "5550102")
            + "</body></html>";

    /**
     * Builds one contact table with the name in the first cell, the message link in the second and
     * the number in the third; the tests expect only the rows whose link carries an id to be
     * listed.
     */
    static String table(String cssClass, String link, String name, String number) {
        return "<table class=\"" + cssClass + "\"><tr><td><div>" + name + "</div></td>"
                + "<td><a href=\"" + link + "\">Message</a></td><td><div>" + number + "</div></td></tr></table>";
    }

    /** Opens the contacts list from the menu's Get button. */
    static ActivityController<GetContactsActivity> openContacts() {
        MenuActivity menu = MenuTest.startMenu();
        menu.findViewById(R.id.getcontactssbutton).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // only once.
        Intent next = shadowOf(menu).getNextStartedActivity();
        ActivityController<GetContactsActivity> controller =
                Robolectric.buildActivity(GetContactsActivity.class, next).setup();
        // Tasks posted during setup are run here so the returned activity has finished starting.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Plays the page's script: the finished page's HTML reaches the HtmlHandler bridge. */
    static GetContactsActivity showPage(GetContactsActivity list, String html) {
        ((GetContactsActivity.ContactsHtmlInterface) shadowOf(list.webView).getJavascriptInterface("HtmlHandler"))
                .handleHtml(html);
        return list;
    }

    static View row(GetContactsActivity list, int position) {
        // Passing no convertView makes the adapter build a fresh row each time, so the row
        // reflects the data as it is at that call.
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static int buttonArt(View row) {
        // The button's background is identified by the drawable resource it was created from.
        return shadowOf(row.findViewById(R.id.recovercontact).getBackground()).getCreatedFromResId();
    }

    /** Recovers the number of the list's first row from a contact page that links to tel:. */
    private AddToContactsActivity recoverFirst(GetContactsActivity list, String tel) {
        row(list, 0).findViewById(R.id.recovercontact).performClick();
        // The recover intent carries the first row's id and name, which AddToContactsActivity
        // reads as extras.
        Intent next = shadowOf(list).getNextStartedActivity();
        AddToContactsActivity recovery = Robolectric.buildActivity(AddToContactsActivity.class, next).setup().get();
        // The id 101 comes from Ann's link "...&id=101".
        assertEquals("https://mbasic.facebook.com/profile.php?id=101", shadowOf(recovery.webView).getLastLoadedUrl());
        // Calling onPageFinished directly stands in for a finished load and makes the activity
        // inject its javascript: call.
        shadowOf(recovery.webView).getWebViewClient().onPageFinished(recovery.webView, "");
        assertTrue(shadowOf(recovery.webView).getLastLoadedUrl().startsWith("javascript:window.RecoveryHandler.handleHtml("));
        ((AddToContactsActivity.RecoveryHandler) shadowOf(recovery.webView).getJavascriptInterface("RecoveryHandler"))
                .handleHtml("<html><body><p>Ann</p><a href=\"" + tel + "\">Call</a></body></html>");
        return recovery;
    }

    @Test
    public void getButtonListsThePageContactsWithProgressAndBack() {
        ActivityController<GetContactsActivity> controller = openContacts();
        GetContactsActivity list = controller.get();
        WebView webView = list.webView;
        assertEquals("https://free.facebook.com/mobile/messenger/contacts", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The list page's own client injects script into the HtmlHandler bridge, in the same way
        // as the recovery screen.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.HtmlHandler.handleHtml("));

        // A page with no contacts, such as the log-in page, lists none and survives a resume.
        showPage(list, "<html><body></body></html>");
        // A page with no contacts must leave the adapter empty through a pause and resume without
        // failing.
        controller.pause().resume();
        assertEquals(0, list.syncer.getCount());

        showPage(list, PAGE);
        assertSame(list.syncer, list.listView.getAdapter());
        // Of the four tables, only Ann's (id 101) and Bob's (id 102) are listed, in page order.
        assertEquals(2, list.syncer.getCount());
        assertEquals("Ann", text(row(list, 0), R.id.name_field));
        assertEquals("+1 *** *** 0101", text(row(list, 0), R.id.contact_number_abstract));
        // Ann's masked number gets the recover art, while Bob's unmasked number gets the
        // already-saved art.
        assertEquals(R.drawable.recover_button, buttonArt(row(list, 0)));
        assertEquals("Bob", text(row(list, 1), R.id.name_field));
        assertEquals(R.drawable.already_saved, buttonArt(row(list, 1)));

        // Any progress under 100 shows "Loading..." as the title and updates the bar; at 100 the
        // app name comes back.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals("Loading...", list.getTitle().toString());
        assertEquals(30, list.progressBar.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(app.getString(R.string.app_name), list.getTitle().toString());

        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void onWifiTheBasicPageIsLoaded() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking the active network as connected Wi-Fi makes the list load the basic host rather
        // than the free one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        GetContactsActivity list = openContacts().get();
        assertEquals("https://mbasic.facebook.com/mobile/messenger/contacts", shadowOf(list.webView).getLastLoadedUrl());
    }

    @Test
    public void aStoredContactWinsOverTheScrapedOne() {
        HashMap<String, String> stored = new HashMap<>();
        stored.put("HASHMAP_CONTACT_ID", "101");
        stored.put("HASHMAP_CONTACT_NAME", "Ann Stored");
        stored.put("HASHMAP_CONTACT_NUMBER", "5550101");
        // A stored row keyed by the same id 101 should replace the scraped name and number for
        // Ann.
        new ContactStore(app).insertContact(stored);

        GetContactsActivity list = showPage(openContacts().get(), PAGE);
        assertEquals("Ann Stored", text(row(list, 0), R.id.name_field));
        assertEquals("5550101", text(row(list, 0), R.id.contact_number_abstract));
        assertEquals(R.drawable.already_saved, buttonArt(row(list, 0)));
    }

    @Test
    public void recoverReadsShowsAndStoresTheNumberAndTheListTakesItOnResume() {
        ActivityController<GetContactsActivity> controller = openContacts();
        GetContactsActivity list = showPage(controller.get(), PAGE);
        AddToContactsActivity recovery = recoverFirst(list, "tel:5550101");

        // The shown text is the name, a dashed line, the number and then the success message, each
        // on its own line.
        assertEquals("Ann\n----\n5550101\n" + app.getString(R.string.recovered_successfully_msg),
                recovery.resultText.getText().toString());
        assertEquals(View.GONE, recovery.progressBar.getVisibility());
        // The recovered number is stored under the contact's id, 101.
        assertEquals("5550101", new ContactStore(app).getContact(101).get("HASHMAP_CONTACT_NUMBER"));

        // After resume the list reads the stored number, so Ann's row shows it with the
        // already-saved art.
        controller.pause().resume();
        assertEquals("5550101", text(row(list, 0), R.id.contact_number_abstract));
        assertEquals(R.drawable.already_saved, buttonArt(row(list, 0)));
    }

    @Test
    public void aNumberTheRuleRejectsShowsTheErrorAndStoresNothing() {
        ActivityController<GetContactsActivity> controller = openContacts();
        GetContactsActivity list = showPage(controller.get(), PAGE);
        // The same flow with "+15550101" is rejected: the error is shown, nothing is stored and
        // the masked number stays.
        AddToContactsActivity recovery = recoverFirst(list, "tel:+15550101");

        assertEquals(app.getString(R.string.error_saving_msg), recovery.resultText.getText().toString());
        assertEquals(View.GONE, recovery.progressBar.getVisibility());
        assertNull(new ContactStore(app).getContact(101));
        controller.pause().resume();
        assertEquals("+1 *** *** 0101", text(row(list, 0), R.id.contact_number_abstract));
    }

    @Test
    public void bannersAreRequestedAsConsentAllowsAndHiddenWhenTheyFail() {
        GetContactsActivity list = showPage(openContacts().get(), PAGE);
        row(list, 0).findViewById(R.id.recovercontact).performClick();
        Intent recoverIntent = shadowOf(list).getNextStartedActivity();

        // Before consent has been answered, the recovery screen still adds its banner view and
        // keeps the container visible.
        AddToContactsActivity unasked = Robolectric.buildActivity(AddToContactsActivity.class, recoverIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unasked.adContainer.getChildCount());
        assertEquals(View.VISIBLE, unasked.adContainer.getVisibility());

        // Answering the consent dialog positively stores consent, and the next recovery screen is
        // then expected to hide its container.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddToContactsActivity personal = Robolectric.buildActivity(AddToContactsActivity.class, recoverIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, personal.adContainer.getVisibility());

        GetContactsActivity behindCheck = openContacts().get();
        // This list is already finishing at setup, yet it still adds its banner view, so its
        // listener can be tested here.
        assertTrue(behindCheck.isFinishing());
        assertEquals(1, behindCheck.adContainer.getChildCount());
        GetContactsAdListener listener = new GetContactsAdListener(behindCheck);
        // Failing to load hides the container and a later load shows it again, so the two
        // callbacks must stay paired.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertEquals(View.GONE, behindCheck.adContainer.getVisibility());
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, behindCheck.adContainer.getVisibility());
    }
}
