/*
 * Builds a row view for each CallLogModel showing the name or number, a call-type icon, duration
 * and times. It looks up the number's last ten digits in MobileCircleDatabase to fill a location
 * line and a provider logo. The first four of those ten digits form the lookup key. A result with
 * exactly three entries counts as a hit: entry 0 is shown as the location and entry 1 is the
 * provider name. The provider name passes through the static oprator field to opratorShow, which
 * picks the matching logo.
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

public class CallLogAdapter extends ArrayAdapter<CallLogModel> {
	private List<CallLogModel> objects;
	Context context;
	int count = 0;
	Vector<String> loc;
	String num;
	MobileCircleDatabase db;
	/**
	 * Static, so it is shared by every adapter instance. It holds the last provider name found, is
	 * overwritten on each hit, and is read by opratorShow.
	 */
	public static String oprator;
	List<String> all;

	public CallLogAdapter(Context context, List<CallLogModel> objects) {
		super(context, R.layout.calllog_row, objects);
		this.context = context;
		this.objects = objects;
		db = new MobileCircleDatabase(context);
		all = new ArrayList<String>();

	}
	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.gc();
		// A new row is inflated for every position; convertView is not reused, so each row starts
		// from the layout's defaults.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater
				.inflate(R.layout.calllog_row, parent, false);
		TextView contactName = (TextView) rowView
				.findViewById(R.id.contactName);

		TextView textViewDate = (TextView) rowView.findViewById(R.id.date);
		TextView textViewTime = (TextView) rowView.findViewById(R.id.time);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.contactPic);

		ImageView imageViewType = (ImageView) rowView
				.findViewById(R.id.calltype);

		TextView textViewDuration = (TextView) rowView
				.findViewById(R.id.duration);
		final TextView textViewNumber = (TextView) rowView
				.findViewById(R.id.contactDetails);
		String name = objects.get(position).name;

		String contact = objects.get(position).contact;

		// call types other than these three have no type string
		if ("Outgoing".equals(objects.get(position).callType)) {
			imageViewType.setImageResource(R.drawable.outgoning);
		} else if ("Incoming".equals(objects.get(position).callType)) {
			imageViewType.setImageResource(R.drawable.incomming);
		} else if ("Missed".equals(objects.get(position).callType)) {
			imageViewType.setImageResource(R.drawable.missed);
		}
		
		contactName.setText(name);
		// A row whose stored name is exactly "Unknown" shows the number instead.
		if(name.equals("Unknown")){
		contactName.setText(contact);
		}
		
		textViewDuration.setText("Call durartion: "
				+ objects.get(position).duration);
		textViewTime.setText(objects.get(position).time);
		textViewDate.setText(objects.get(position).date);

		// The database is opened before each query on every getView call.
		db.open();
		all = db.getAll4Digit();

		if (contact != null && !contact.isEmpty()) {
			db.open();
			// Whitespace is removed and the last ten characters are kept. For example, "+12 34567
			// 89012" becomes "+123456789012", then "3456789012", giving the key "3456". Only
			// numbers of ten or more characters reach the lookup.
			String compactNumber = contact.replaceAll("\\s", "");
		if(compactNumber.length()>=10){
			num = compactNumber.substring(compactNumber.length() - 10, compactNumber.length());
			
			
			// num always has exactly ten characters at this point, so the four-character key
			// lookup below always runs.
			if(num.length() <= 3){
				imageView.setImageResource(R.drawable.dummy);
			}
			if (num.length() >= 4) {
				String key = num.substring(0, 4);
				loc = db.getLocation(key);
				System.out.println("Output = " + loc);

				// Any other result, including null or a size other than three, shows the
				// placeholder image and leaves the location line as the layout set it.
				if (loc != null && loc.size() == 3) {

					System.out.println("Output = Provider: " + loc.get(1));
					oprator = loc.get(1);
					opratorShow(imageView);
					textViewNumber.setText(loc.get(0));
				
				} else {
					imageView.setImageResource(R.drawable.dummy);
				}
			}
		}else{
		
			// Numbers shorter than ten characters after stripping get the placeholder. A null or
			// empty contact skips this block entirely, so its image stays as inflated.
			imageView.setImageResource(R.drawable.dummy);
		}

		}
	
		return rowView;
	}
	
	
	/**
	 * Compares oprator against each known provider name in turn and sets that provider's drawable.
	 * Two of the names share one drawable. A name with no match leaves the image unchanged.
	 * oprator must be non-null, which getView ensures by setting it just before the call.
	 */
	public ImageView opratorShow(ImageView imageView){
		
		

		if (oprator.equals("AIRCEL")) {
			imageView.setImageResource(R.drawable.aircel);
			
		}
		if(oprator.equals("AIRTEL")){
			imageView.setImageResource(R.drawable.airtel);
		}
		if(oprator.equals("CELLONE CDMA")){
			imageView.setImageResource(R.drawable.bsnlcdma);
		}
		if(oprator.equals("CELLONE GSM")){
			imageView.setImageResource(R.drawable.bsnlgsm);
		}
		if(oprator.equals("DATACOM")){
			imageView.setImageResource(R.drawable.datacom);
		}
		if(oprator.equals("DOLPHIN")){
			imageView.setImageResource(R.drawable.dolphinlogo);
		}
		if(oprator.equals("ETISALAT")){
			imageView.setImageResource(R.drawable.etisalatindia);
		}
		if(oprator.equals("IDEA")){
			imageView.setImageResource(R.drawable.idea);
		}
		if(oprator.equals("LOOP MOBILE")){
			imageView.setImageResource(R.drawable.looplogo);
		}
		if(oprator.equals("MTS CDMA")){
			imageView.setImageResource(R.drawable.mtsindia);
		}
		if(oprator.equals("PING CDMA")){
			imageView.setImageResource(R.drawable.pinglogo);
		}
		if(oprator.equals("RELIANCE CDMA")){
			imageView.setImageResource(R.drawable.reliancemobilecdma);
		}
		if(oprator.equals("RELIANCE GSM")){
			imageView.setImageResource(R.drawable.reliancemobilegsm);
		}
		if(oprator.equals("SPICE")){
			imageView.setImageResource(R.drawable.spicecommunications);
		}
		if(oprator.equals("S TEL")){
			imageView.setImageResource(R.drawable.stel);
		}
		if(oprator.equals("T24 (BIG BAZAAR)")){
			imageView.setImageResource(R.drawable.ttewntyfour);
		}
		if(oprator.equals("TATA DOCOMO")){
			imageView.setImageResource(R.drawable.tataindicom);
		}
		if(oprator.equals("TATA INDICOM")){
			imageView.setImageResource(R.drawable.tataindicom);
		}
		if(oprator.equals("UNINOR")){
			imageView.setImageResource(R.drawable.uninor);
		}
		if(oprator.equals("VIRGIN MOBILE CDMA")){
			imageView.setImageResource(R.drawable.virginmobilecdma);
		}
		if(oprator.equals("VIRGIN MOBILE GSM")){
			imageView.setImageResource(R.drawable.virginmobilegsm);
		}
		if(oprator.equals("VODAFONE")){
			imageView.setImageResource(R.drawable.vodafone);
		}
		
		return imageView;
		
		
	}
}
