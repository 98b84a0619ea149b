package com.talridex.contactsrecovery;

import android.content.Intent;
import android.view.View;

/* Helper class to start the Login Activty upon clicking the Login button
*/
class MenuLogInClickListener  implements View.OnClickListener
{
    final MenuActivity menu;

    MenuLogInClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * Each click starts a new LogInActivity; nothing checks whether one is already open.
     */
    @Override
    public void onClick(View v)
    {
        menu.startActivity(new Intent(menu, LogInActivity.class));
    }
}
