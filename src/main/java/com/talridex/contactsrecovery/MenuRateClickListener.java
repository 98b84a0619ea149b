package com.talridex.contactsrecovery;

import android.view.View;
import android.widget.Toast;

/* Helper class for the rating button click listener. Used to display the ratings dialog if not yet
 * rated or display an alert toast that it was already rated
 */
class MenuRateClickListener implements View.OnClickListener
{
    final MenuActivity menu;

    MenuRateClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        // Reads the APP_RATED flag that the rating listeners set. It defaults to false, so the
        // dialog keeps showing until a result is stored.
        if (!Prefs.getBoolean(menu.getBaseContext()
                , "APP_RATED", false))
        {
            menu.showFeedbackDialog(); // Shows the rating dialog
        }
        else
        {
            // Showing an alert for having rated the app
            Toast.makeText(menu,
                    menu.getResources().getString(R.string.already_rated),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }
}
