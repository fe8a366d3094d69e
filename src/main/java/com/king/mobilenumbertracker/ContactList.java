/*
 * Queries every phone number in the contacts provider, sorted by display name. It copies each
 * row's name and number into a PhoneContactNumbers and hands the list to CustemContactAdapter for
 * the ListView.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's contact numbers with their operator logos through CustemContactAdapter.
 */
public class ContactList extends Activity {

	ListView listView;
	List<PhoneContactNumbers> contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_log);
		listView = (ListView) findViewById(R.id.contactList);

		contacts = new ArrayList<PhoneContactNumbers>();
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME + " ASC");
		// A null cursor leaves the list empty, so the screen shows no rows.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PhoneContactNumbers contact = new PhoneContactNumbers();
				contact.name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
				contact.contact = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
				contacts.add(contact);
			}
			// The cursor can be closed here because every row was already copied into contacts,
			// which the adapter uses instead.
			cursor.close();
		}
		listView.setAdapter(new CustemContactAdapter(this, contacts));
	}
}
