package com.talridex.contactsrecovery;

/* Helper Class that attaches the retrieved contacts to the activity's list.
 */
class GetContactsSetupRunnable implements Runnable
{
    final GetContactsActivity.ContactsHtmlInterface htmlInterface;

    GetContactsSetupRunnable(GetContactsActivity.ContactsHtmlInterface htmlInterface)
    {
        this.htmlInterface = htmlInterface;
    }

    /* Sets the contact Syncer Adapter on the contacts view and
       marks the contacts as loaded.
    */
    @Override
    public void run()
    {
        // The adapter keeps the activity's own contacts list, so changes to that list show after
        // notifyDataSetChanged.
        htmlInterface.activity.syncer = new ContactSyncer(htmlInterface.activity,
                htmlInterface.activity.contactList);
        htmlInterface.activity.listView.setAdapter(htmlInterface.activity.syncer);
        // syncOnResume becomes true only after the adapter is attached.
        htmlInterface.activity.syncOnResume =true;
    }
}
