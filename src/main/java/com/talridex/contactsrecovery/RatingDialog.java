/*
 * Wraps a rating dialog builder around one Activity. show returns early once APP_RATED is set;
 * otherwise it configures and shows the dialog, and registers this object as its callback. The
 * callback then writes APP_RATED, so the flag set in one screen stops the dialog in every screen.
 */
package com.talridex.contactsrecovery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Parcel;

/* The rating dialog that a screen shows on opening, while the app is not yet rated.
 * Unless the dialog is dismissed with the cross, the app is marked as rated.
 */
class RatingDialog implements c.a.b.f
{
    final Activity activity;

    RatingDialog(Activity activity)
    {
        this.activity = activity;
    }

    void show()
    {
        // This early return is what keeps an already-rated app from ever seeing the dialog again,
        // whichever screen calls show.
        if (Prefs.getBoolean(activity, "APP_RATED", false))
        {
            return;
        }
        c.a.b.l.a_2 dialogBuilder = new c.a.b.l.a_2(activity.getPackageName(),
                activity.getString(R.string.app_name));
        dialogBuilder.c(Color.parseColor("#2a2a2a"));
        dialogBuilder.a(Color.WHITE);
        dialogBuilder.b(Color.BLUE);
        dialogBuilder.a("feedback@mail.example");
        dialogBuilder.f(R.mipmap.ic_launcher);
        dialogBuilder.a(true);
        dialogBuilder.d(Color.parseColor("#2a2a2a"));
        dialogBuilder.e(Color.parseColor("#7a236a"));
        // Registering this object is what routes the dialog's result into a(status, rating) below.
        dialogBuilder.a(this);
        // RatingTest looks up the fragment by the "custom-dialog" tag, so the tag must stay the
        // same.
        dialogBuilder.a().show(activity.getFragmentManager(), "custom-dialog");
    }

    @Override
    public void a(c.a.b.f.a_2 status, float rating)
    {
        // Every status other than the cross sets the flag, including a low rating sent as
        // feedback, so only the cross lets the dialog appear again.
        if (status != c.a.b.f.a_2.DISMISSED_WITH_CROSS)
        {
            Prefs.putBoolean(activity, "APP_RATED", true);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }
}
