package com.talridex.contactsrecovery;

import android.os.Parcel;

/* Helper class that handles the result of the ratings dialog.
    Unless the dialog was dismissed with the cross, the app is marked as rated.
 */
class MenuRatingListener implements c.a.b.f
{
    final MenuActivity menu;

    MenuRatingListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    @Override
    public void a(c.a.b.f.a_2 status, float rating)
    {
        if(status.toString()!="DISMISSED_WITH_CROSS")
        {
            // After this, Rate clicks on the menu show the already-rated toast instead of the
            // dialog.
            Prefs.putBoolean(menu.getBaseContext(),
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
