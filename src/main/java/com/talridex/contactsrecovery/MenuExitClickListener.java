package com.talridex.contactsrecovery;

import android.view.View;

/* Helper class for the Exit button to implement its click listener */
class MenuExitClickListener implements View.OnClickListener
{
    final MenuActivity menu;

    MenuExitClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * Finishes only the menu activity, not the whole app.
     */
    @Override
    public void onClick(View view)
    {
        menu.finish();
    }
}
