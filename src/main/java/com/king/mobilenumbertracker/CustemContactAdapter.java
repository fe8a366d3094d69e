/*
 * Binds a list of PhoneContactNumbers to contact_row views, showing each contact's name and number
 * with an operator logo. For each row, getView strips whitespace from the number, keeps its last
 * ten characters and looks up the first four of them in MobileCircleDatabase. When the lookup
 * returns exactly three values, the second is taken as the operator name, and opratorShow maps
 * that name to a drawable. Numbers shorter than ten characters and failed lookups get the dummy
 * image, while empty numbers and unmatched names leave the image as inflated.
 */
package com.king.mobilenumbertracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CustemContactAdapter extends ArrayAdapter<PhoneContactNumbers>
{

	private List<PhoneContactNumbers> objects;
	Context context;
	ImageView logo;
	/**
	 * Static and overwritten on each successful lookup, so it holds the operator of the most
	 * recently bound row and is shared by all adapter instances.
	 */
	public static String oprator;
	Vector<String> loc;
	String num;
	int count=0;
	MobileCircleDatabase db;
	 List<String> all;
	 
	public CustemContactAdapter(Context context, List<PhoneContactNumbers> objects) 
	{
		super(context, R.layout.contact_row, objects);
		this.context = context;
		this.objects = objects;
		db = new MobileCircleDatabase(context);

		all= new ArrayList<String>();
		
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		System.gc();
		LayoutInflater inflater = (LayoutInflater) 
				this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View rowView = inflater.inflate
				(R.layout.contact_row, parent, false);
		TextView textView = (TextView)rowView.findViewById(R.id.contactName);//this is for contact name show in list
		TextView textView1 = (TextView)rowView.findViewById(R.id.contact); //this is for contact number show in list

		
		 // Kept in a field because opratorShow sets the image on this field rather than on its
		 // argument, so this assignment must come before that call.
		 logo = (ImageView) rowView.findViewById(R.id.contactpic);//this is for complay logo show in list
		String contactName = objects.get(position).name;
		String contactNumbers = objects.get(position).contact;
		
		db.open();
		all=db.getAll4Digit();
							if(contactNumbers != null && !contactNumbers.isEmpty())
							{
								db.open();
								// Whitespace is removed first, so "+91 12345 67890" becomes
								// "+911234567890", 13 characters long.
								String compactNumber=contactNumbers.replaceAll("\\s","");
								
								if(compactNumber.length()>=10)
								{
								 // Takes the last ten characters; for the example above that is
								 // "1234567890", and the lookup key below becomes "1234".
								 num =compactNumber.substring(compactNumber.length()-10, compactNumber.length());
									
								if(num.length()<=3)
								{	logo.setImageResource(R.drawable.dummy);}
								if (num.length()>=4)
								{
									loc = db.getLocation(num.substring(0, 4));
							
								System.out.println("Output = " + loc);
								// Only a three-element result is accepted; index 1 of it is used
								// as the operator name.
								if (loc == null || loc.size() !=3)
								{
									logo.setImageResource(R.drawable.dummy);
								}
								else
								{
			  					System.out.println("Output = Provider: " + loc.get(1));
			  					oprator=loc.get(1);
			  					opratorShow(logo);
								}
								
								}
								}else 
								{
									logo.setImageResource(R.drawable.dummy);
								}
							
							
								
							}		
					
		
		textView.setText(contactName);
		textView1.setText(contactNumbers);
		return rowView;
	}
	public ImageView opratorShow(ImageView imageView)
	{
		// Names are compared exactly, case included, so only equal strings set an image; TATA
		// DOCOMO and TATA INDICOM share one drawable.
		if(oprator.equals("AIRCEL"))
		{
			logo.setImageResource(R.drawable.aircel);
		}if(oprator.equals("AIRTEL"))
		{
			logo.setImageResource(R.drawable.airtel);
		}if(oprator.equals("CELLONE CDMA"))
		{
			logo.setImageResource(R.drawable.bsnlcdma);
		}if(oprator.equals("CELLONE GSM"))
		{
			logo.setImageResource(R.drawable.bsnlgsm);
		}if(oprator.equals("DATACOM"))
		{
			logo.setImageResource(R.drawable.datacom);
		}if(oprator.equals("DOLPHIN"))
		{
			logo.setImageResource(R.drawable.dolphinlogo);
		}if(oprator.equals("ETISALAT"))
		{
			logo.setImageResource(R.drawable.etisalatindia);
		}if(oprator.equals("IDEA"))
		{
			logo.setImageResource(R.drawable.idea);
		}if(oprator.equals("LOOP MOBILE"))
		{
			logo.setImageResource(R.drawable.looplogo);
		}if(oprator.equals("MTS CDMA"))
		{
			logo.setImageResource(R.drawable.mtsindia);
		}if(oprator.equals("PING CDMA"))
		{
			logo.setImageResource(R.drawable.pinglogo);
		}if(oprator.equals("RELIANCE CDMA"))
		{
			logo.setImageResource(R.drawable.reliancemobilecdma);
		}if(oprator.equals("RELIANCE GSM"))
		{
			logo.setImageResource(R.drawable.reliancemobilegsm);
		}if(oprator.equals("SPICE"))
		{
			logo.setImageResource(R.drawable.spicecommunications);
		}if(oprator.equals("S TEL"))
		{
			logo.setImageResource(R.drawable.stel);
		}if(oprator.equals("T24 (BIG BAZAAR)"))
		{
			logo.setImageResource(R.drawable.ttewntyfour);
		}if(oprator.equals("TATA DOCOMO"))
		{
			logo.setImageResource(R.drawable.tataindicom);
		}if(oprator.equals("TATA INDICOM"))
		{
			logo.setImageResource(R.drawable.tataindicom);
		}if(oprator.equals("UNINOR"))
		{
			logo.setImageResource(R.drawable.uninor);
		}if(oprator.equals("VIRGIN MOBILE CDMA"))
		{
			logo.setImageResource(R.drawable.virginmobilecdma);
		}if(oprator.equals("VIRGIN MOBILE GSM"))
		{
			logo.setImageResource(R.drawable.virginmobilegsm);
		}if(oprator.equals("VODAFONE"))
		{
			logo.setImageResource(R.drawable.vodafone);
		}
		
		return logo;}
}
