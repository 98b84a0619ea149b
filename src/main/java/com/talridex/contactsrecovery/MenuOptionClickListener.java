package com.talridex.contactsrecovery;

import android.view.View;

/* Helper class for the Share button to implement its click listener
 */
class MenuOptionClickListener implements View.OnClickListener
{
    final MenuActivity menu;

    MenuOptionClickListener(MenuActivity menu)
    {
        this.menu = menu;
    }

    /**
     * Hands off to MenuActivity.shareApp; this listener keeps no state.
     */
    @Override
    public void onClick(View view)
    {
        menu.shareApp();
    }
}
