/*
 * Shows the outcome of a recovery attempt on the add-to-contacts screen, reading all its state
 * from the owner activity through the handler. A number made of three or more digits counts as
 * success: it is displayed and the contact is saved to the store. Anything else shows the error
 * message, and the progress bar is hidden in both cases.
 */
package com.talridex.contactsrecovery;

import android.view.View;

import java.util.HashMap;

class RecoveryResultRunnable implements Runnable {
    final AddToContactsActivity.RecoveryHandler handler;

    RecoveryResultRunnable(AddToContactsActivity.RecoveryHandler recoveryHandler) {
        handler = recoveryHandler;
    }

    @Override
    public void run() {
        // matches needs the whole string to be digits, so "+123" or "12 34" fail. length() > 2
        // also rejects one- and two-digit values such as "42".
        if (handler.owner.contactNumber.matches("[0-9]+") && handler.owner.contactNumber.length() > 2) {
            handler.owner.resultText.setText(handler.owner.contactName + "\n----\n" + handler.owner.contactNumber + "\n" +
                    handler.owner.getString(R.string.recovered_successfully_msg));
            handler.owner.progressBar.setVisibility(View.GONE);


            // Uses the same three keys that GetContactsActivity builds for scraped contacts.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("HASHMAP_CONTACT_ID", handler.owner.contactId);
            map.put("HASHMAP_CONTACT_NAME", handler.owner.contactName);
            map.put("HASHMAP_CONTACT_NUMBER", handler.owner.contactNumber);
            handler.owner.contactStore.insertContact(map);
        } else {
            handler.owner.resultText.setText(handler.owner.getString(R.string.error_saving_msg));
            handler.owner.progressBar.setVisibility(View.GONE);
        }
    }
}
