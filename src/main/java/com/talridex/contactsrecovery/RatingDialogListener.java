package com.talridex.contactsrecovery;

import android.os.Parcel;

/* Helper class that handles the result of the ratings dialog.
 * Unless the dialog was dismissed with the cross, the app is marked as rated.
 */
class RatingDialogListener implements c.a.b.f
{
    final ContactSyncer contactSyncer;

    RatingDialogListener(ContactSyncer contactSyncer)
    {
        this.contactSyncer = contactSyncer;
    }

    @Override
    public void a(c.a.b.f.a_2 status, float rating)
    {
        if(status.toString()!="DISMISSED_WITH_CROSS")
        {
            // Once APP_RATED is true, recover clicks stop showing this dialog and the menu Rate
            // button shows a toast instead.
            Prefs.putBoolean(contactSyncer.activity,
                    "APP_RATED",
                    true);
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
