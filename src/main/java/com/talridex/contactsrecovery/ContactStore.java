/*
 * Stores contacts in an SQLite table of id, name and number, and passes them in and out as
 * HashMaps keyed by HASHMAP_CONTACT_ID, HASHMAP_CONTACT_NAME and HASHMAP_CONTACT_NUMBER.
 * insertContact copies those keys into columns and writes one row. getContact reads one row by id
 * back into the same keys. The nested helper opens the database "contactsdb" and creates the table
 * on first use, and both methods get their database handle from it.
 */
package com.talridex.contactsrecovery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class ContactStore
{
    Context context;
    ContactsDbHelper dbHelper;
    public ContactStore(Context context)
    {
        this.context = context;
        dbHelper = new ContactsDbHelper(context);
    }

    /**
     * Returns the new row id, or -1 if the insert fails. A missing key puts a null value, so a
     * null contact_id lets the autoincrement key pick the id, while a given id becomes the primary
     * key.
     */
    public long insertContact(HashMap<String, String> hashMap)
    {
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(hashMap!=null)
        {
            cv.put("contact_id" , hashMap.get("HASHMAP_CONTACT_ID"));
            cv.put("contact_name" , hashMap.get("HASHMAP_CONTACT_NAME"));
            cv.put("contact_number" , hashMap.get("HASHMAP_CONTACT_NUMBER"));
        }
        long id = db.insert("contacts",null , cv);
        if(id<0)
        {
            return -1;
        }
        return id;
    }

    /**
     * Returns null when no row has this id. Otherwise it returns a map with the same three keys
     * insertContact reads, with the id written back as a decimal string, so 42 becomes "42".
     */
    public HashMap<String, String> getContact(long contactId)
    {
        HashMap<String, String> contactAndNumber = new HashMap<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] projection = {"contact_id" , "contact_name" , "contact_number"};
        String selection = "contact_id = '" + contactId + "'";
        Cursor cursor = db.query("contacts" , projection , selection , null , null , null , null);

        String contactName = "";
        String contactNumber = "";

        // The cursor is closed before the early return so it is not left open.
        if(cursor.getCount()==0)
        {
            cursor.close();
            return null;
        }

        // contact_id is the primary key, so at most one row matches and the loop reads that single
        // row.
        while(cursor.moveToNext())
        {
            contactName = cursor.getString(cursor.getColumnIndex("contact_name"));
            contactNumber = cursor.getString(cursor.getColumnIndex("contact_number"));
        }
        cursor.close();

        contactAndNumber.put("HASHMAP_CONTACT_ID" , Long.toString(contactId));
        contactAndNumber.put("HASHMAP_CONTACT_NAME" , contactName);
        contactAndNumber.put("HASHMAP_CONTACT_NUMBER" , contactNumber);

        return contactAndNumber;
    }

    class ContactsDbHelper extends SQLiteOpenHelper
    {
        static final String DB_NAME = "contactsdb";
        static final int DB_VERSION = 1;

        Context context;

        ContactsDbHelper(Context context)
        {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            String tableContacts = "CREATE TABLE contacts (contact_id INTEGER " +
                    "PRIMARY KEY AUTOINCREMENT , contact_name TEXT , contact_number  TEXT )";
            db.execSQL(tableContacts);
        }

        /**
         * Runs only when DB_VERSION is raised above the version stored on the device. It executes
         * the statement, then calls onCreate to rebuild the contacts table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            String dropTables = "DROP TABLE contacts IF EXISTS";
            db.execSQL(dropTables);
            onCreate(db);
        }
    }
}
