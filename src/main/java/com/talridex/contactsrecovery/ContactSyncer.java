package com.talridex.contactsrecovery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.ads.MobileAds;

/*
 * Contacts adapter for displaying the list of contacts presented thru
 * "get contacts" feature
 */
public class ContactSyncer extends BaseAdapter
{
    Activity activity;
    LayoutInflater inflater;
    /**
     * Each map holds HASHMAP_CONTACT_ID, _NAME and _NUMBER; the id is parsed as a long elsewhere,
     * so it must be numeric.
     */
    ArrayList<HashMap<String, String>> contacts;
    ContactStore database;

    // For managing the rating dialog
    int clickCount = 0;
    int selectedPosition; // For updating selected item in list of contacts
    Boolean ratingShown = false;

    // For list display consisting of the contact name,number and a profile picture placement
    private ImageView profilePicture;
    /**
     * These hold the views of the row bound last by getView and are overwritten on every call.
     */
    private TextView nameField;
    private TextView numberField;
    ImageButton recoverButton;

    ContactSyncer(Activity activity,ArrayList<HashMap<String, String>> contacts)
    {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.contacts = contacts;
        database = new ContactStore(this.activity);
        // Initializing Google AdMob before displaying the banner ad.
        MobileAds.initialize(activity, activity.getResources().getString(R.string.app_id_ads));
    }

    /*
     * Method to Show the rating dialog, called on each recover click from the
     * fifth on while the app is not yet rated.
     */
    void showRatingDialog()
    {
        c.a.b.l.a_2 ratingDialogBuilder = new c.a.b.l.a_2(activity.getPackageName(),
                activity.getString(R.string.app_name));
        // Configure the dialog's colors, feedback address and icon
        ratingDialogBuilder.c(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.a(Color.WHITE);
        ratingDialogBuilder.b(Color.BLUE);
        ratingDialogBuilder.a("feedback@mail.example");
        ratingDialogBuilder.f(R.mipmap.ic_launcher);
        ratingDialogBuilder.a(true);
        ratingDialogBuilder.d(Color.parseColor("#2a2a2a"));
        ratingDialogBuilder.e(Color.parseColor("#7a236a"));
        // Customize the button listener from rating dialog, using a helper class
        ratingDialogBuilder.a(new RatingDialogListener(this));
        // Show the rating dialog
        ratingDialogBuilder.a().show(activity.getFragmentManager()
                ,"custom-dialog");
    }

    /**
     * Copies the stored number for the row at selectedPosition into the list. An empty list has
     * no row to update, and a non-numeric id throws NumberFormatException. If the id is not in
     * the database, the row is left unchanged.
     */
    public void refreshNumber()
    {
        if(contacts.isEmpty())
        {
            return;
        }
        long id = Long.parseLong(contacts.get(selectedPosition)
                .get("HASHMAP_CONTACT_ID"));
        HashMap<String, String> refreshedContact = database.getContact(id);

        // If the contact was in database, replace its contact number
        if(refreshedContact!=null)
        {
            // Process updating the selected position item's number with newly recovered number
            contacts.get(selectedPosition).put("HASHMAP_CONTACT_NUMBER" ,
                    refreshedContact.get("HASHMAP_CONTACT_NUMBER"));
            // Commit the new updated contact details to the ContactSyncer Adapter
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return contacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contacts.get(position);
    }

    /**
     * A missing or non-numeric id throws here.
     */
    @Override
    public long getItemId(int position)
    {
        return Long.parseLong(contacts.get(position).get("HASHMAP_CONTACT_ID"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows are reused; a row is inflated only when none is passed in.
        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.contact_list_item , parent, false);
        }

        recoverButton = convertView.findViewById(R.id.recovercontact);
        profilePicture = convertView.findViewById(R.id.profile_picture);
        nameField = convertView.findViewById(R.id.name_field);
        numberField = convertView.findViewById(R.id.contact_number_abstract);

        String contactName = contacts.get(position).get("HASHMAP_CONTACT_NAME");
        String contactNumber = contacts.get(position).get("HASHMAP_CONTACT_NUMBER");

        // A number containing '*' gets the recover button; any other number gets the already-saved
        // image. A null number throws here.
        if(!contactNumber.contains("*"))
        {
            recoverButton.setBackgroundResource(R.drawable.already_saved);
        }
        else
        {
            recoverButton.setBackgroundResource(R.drawable.recover_button);
        }

        // A new listener is set on every bind, so a recycled row's button refers to its current
        // position.
        recoverButton.setOnClickListener(new RecoverClickListener(this, position));

        nameField.setText(contactName);
        numberField.setText(contactNumber);
        return convertView;
    }
}
