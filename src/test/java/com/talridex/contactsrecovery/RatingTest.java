/*
 * Checks when the rating dialog appears and how APP_RATED changes. ratingDialog finds the dialog
 * fragment by its "custom-dialog" tag, and answer sets the stars and presses Submit or the cross.
 * The tests cover the menu's rate button, the contacts list asking on open, and the recover button
 * asking from the fifth click on. They also cover the store and mail intents that follow high and
 * low ratings.
 */
package com.talridex.contactsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static Dialog ratingDialog(Activity activity) {
        // Fragment transactions commit on the main looper, so it is drained before the tag lookup;
        // null means no dialog fragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static View find(Dialog dialog, String description) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, description,
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
        // Views are matched by text or content description, and the first match is used; no match
        // throws.
        return found.get(0);
    }

    /** Gives the shown rating dialog some stars and presses Submit, or presses the cross (Close). */
    static void answer(Activity activity, int stars, String button) {
        Dialog dialog = ratingDialog(activity);
        assertTrue(dialog.isShowing());
        ((RatingBar) find(dialog, "Stars")).setRating(stars);
        find(dialog, button).performClick();
        // The looper is drained so the dialog's result and any intent it starts are done before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean rated() {
        return Prefs.getBoolean(app, "APP_RATED", false);
    }

    @Test
    public void rateButtonShowsTheDialogUntilAHighRatingOpensTheStore() {
        MenuActivity menu = MenuTest.startMenu();
        menu.findViewById(R.id.rate_us).performClick();
        answer(menu, 5, "Submit");
        Intent store = shadowOf(menu).getNextStartedActivity();
        // A 5-star submit opens the store page for this package and marks the app as rated.
        assertEquals("market://details?id=com.talridex.contactsrecovery", store.getDataString());
        assertTrue(rated());

        menu.findViewById(R.id.rate_us).performClick();
        assertNull(ratingDialog(menu));
        // Once rated, the rate button shows no dialog and toasts already_rated instead.
        assertEquals(app.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCrossLeavesTheAppUnrated() {
        MenuActivity menu = MenuTest.startMenu();
        menu.findViewById(R.id.rate_us).performClick();
        // The cross leaves APP_RATED unset and closes the dialog, so the next rate click shows it
        // again.
        answer(menu, 5, "Close");
        assertFalse(rated());
        assertNull(ratingDialog(menu));

        menu.findViewById(R.id.rate_us).performClick();
        assertTrue(ratingDialog(menu).isShowing());
    }

    @Test
    public void theContactsListAsksForARatingOnOpenUntilALowRatingSendsFeedback() {
        GetContactsActivity list = ContactsTest.openContacts().get();
        answer(list, 2, "Submit");
        Intent mail = shadowOf(list).getNextStartedActivity();
        // A 2-star submit opens a mail intent instead of the store and still marks the app as
        // rated.
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(rated());

        assertNull(ratingDialog(ContactsTest.openContacts().get()));
    }

    @Test
    public void fromTheFifthRecoverClickEachClickAsksForARatingUntilRated() {
        GetContactsActivity list = ContactsTest.showPage(ContactsTest.openContacts().get(), ContactsTest.PAGE);
        // The dialog the list shows on opening is closed with the cross first, so the app stays
        // unrated for the clicks below.
        answer(list, 0, "Close");
        View recover = ContactsTest.row(list, 0).findViewById(R.id.recovercontact);
        // Clicks 1 to 4 show no dialog; the fifth shows it, and after a submit the sixth shows
        // none.
        for (int click = 1; click <= 4; click++) {
            recover.performClick();
            assertNull(ratingDialog(list));
        }
        recover.performClick();
        answer(list, 4, "Submit");
        assertTrue(rated());
        recover.performClick();
        assertNull(ratingDialog(list));
    }
}
