package com.talridex.contactsrecovery;

import android.content.Intent;
import android.view.View;

//Helper class to start the get contacts Activity upon clicking the Get button

class MenuGetContactsClickListener implements View.OnClickListener
{
    final MenuActivity menu;

    MenuGetContactsClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * Each click starts a new GetContactsActivity on top of the menu.
     */
    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(menu , GetContactsActivity.class);
        menu.startActivity(i);
    }
}
