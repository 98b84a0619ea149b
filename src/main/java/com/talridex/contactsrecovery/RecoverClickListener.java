package com.talridex.contactsrecovery;

import android.content.Intent;
import android.view.View;

/* Helper Class that opens the add-to-contacts screen for a contact upon clicking the recover button
*/
class RecoverClickListener implements View.OnClickListener
{
    final ContactSyncer contactSyncer;
    final int position;

    /**
     * position is fixed when getView binds this listener, so it indexes contacts as they stood at
     * bind time.
     */
    RecoverClickListener(ContactSyncer contactSyncer, int position)
    {
        this.contactSyncer = contactSyncer;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(contactSyncer.activity , AddToContactsActivity.class);
        i.putExtra("CONTACT_ID_CMT" , contactSyncer.contacts.get(position).get("HASHMAP_CONTACT_ID"));
        i.putExtra("CONTACT_NAME_CMT" , contactSyncer.contacts.get(position).get("HASHMAP_CONTACT_NAME"));
        contactSyncer.activity.startActivity(i);
        // refreshNumber uses this to know which row to update.
        contactSyncer.selectedPosition = position;
        // The count is kept on the adapter, so clicks on every row add up, and it starts at zero
        // again only with a new adapter.
        contactSyncer.clickCount += 1;
        if (!Prefs.getBoolean(contactSyncer.activity , "APP_RATED", false) && contactSyncer.clickCount > 4)
        {
            // If app has not been rated, show the ratings dialog on every click from the fifth on
            contactSyncer.showRatingDialog();
        }
    }
}
