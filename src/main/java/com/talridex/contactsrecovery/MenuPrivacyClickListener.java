package com.talridex.contactsrecovery;

import android.content.Intent;
import android.view.View;

//Helper class for the Privacy Policy button to implement its click listener
 
 class MenuPrivacyClickListener implements View.OnClickListener
{
    final MenuActivity menu;

    MenuPrivacyClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * Each click starts a new PrivacyPolicyActivity on top of the menu.
     */
    @Override
    public void onClick(View view)
    {
        Intent i = new Intent(menu , PrivacyPolicyActivity.class);
        menu.startActivity(i);
    }
}
