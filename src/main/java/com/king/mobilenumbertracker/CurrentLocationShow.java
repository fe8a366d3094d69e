/*
 * Shows the device's current position as text: onCreate asks GPSTracker for a fix,
 * reverse-geocodes it with Geocoder into one address, and writes latitude, longitude, address
 * lines and locality details into a text view. The found coordinates are kept in mylati and
 * mylong, and the text goes into the static Constant.ADDRESS. The share button packs both into a
 * plain-text send intent, and the other button opens CurrentLocationMap.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CurrentLocationShow extends Activity {
	TextView myphone;
	int roaming;
	Context context;
	Button ok;
	Button share;
	Intent intent;
	double mylati;
	double mylong;
	boolean trackingEnabled;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		
		// Window features must be requested before setContentView or the platform throws, so the
		// title bar and full-screen setup come before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//it will remove the title bar
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.	FLAG_FULLSCREEN);//it will full screen
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentlocation);
		myphone=(TextView)findViewById(R.id.phonespectificationdetalis);//take textview to show phone details
		myphone.setTextColor(Color.WHITE);
		ok=(Button)findViewById(R.id.back);
		share=(Button)findViewById(R.id.share);
		context = this;
		// This message stays on screen when no location is available, or when geocoding finds no
		// address or throws an IOException.
		String locationText=" Please Turn On Gps Setting or Check Your Network Connection ";

		GPSTracker gps = new GPSTracker(CurrentLocationShow.this);
		if(gps.canGetLocation()){

			Geocoder geocoder = new Geocoder(this, Locale.getDefault());
			// get current location using GPSTracker class.
			try {
				// Asks for at most one result; the list comes back empty when no address matches
				// the coordinates, which the next check handles.
				List<Address> myAddress = geocoder.getFromLocation(gps.latitude,
						gps.longitude, 1);
				if (!myAddress.isEmpty()) {
					String address = myAddress.get(0).getAddressLine(0);
					String city = myAddress.get(0).getAddressLine(1);
					String state = myAddress.get(0).getAddressLine(2);


					locationText = "Lattitude :" + gps.latitude
							+ "\nLongitude :" + gps.longitude
							+ "\n\nAddress :" + address + "\n" + city + "\n"
							+ state + 

							"\n\nLocality :" + 
							gps.getLocality(CurrentLocationShow.this) + "\nCountry :" +
							gps.getCountryName(CurrentLocationShow.this) + "\nPostel Code :" +
							gps.getPostalCode(CurrentLocationShow.this) 


							+ "\n \n \n ";
					// Coordinates are stored only when an address was found, so otherwise mylati
					// and mylong stay 0.0 and the shared map query points at 0,0.
					mylati=gps.latitude;
					mylong=gps.longitude;
					// Static, so the value outlives this activity and shareThisApp reads it even
					// when this run found no address, sending whatever value was stored there
					// before.
					Constant.ADDRESS=locationText;
				}
			        
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			// Without a fix the settings dialog is shown and the text view keeps the fallback
			// message.
			gps.showSettingsAlert();
		}

		myphone.setText(locationText);//set Text of all address
		ok.setOnClickListener(new OpenMapClickListener());
		share.setOnClickListener(new ShareClickListener());
	}

	class ShareClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			shareThisApp();
		}
		
	}
	
	
	
	class OpenMapClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			intent = new Intent(CurrentLocationShow.this,CurrentLocationMap.class);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	  }

	  @Override
	  public void onPause() {
	    super.onPause();
	  }
	  
	  @Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	  
	  private void shareThisApp() {
			// The subject carries the address text and the body a map query URL built from the
			// stored coordinates; the chooser is titled with this activity's title.
			String shareBody = "My Location : "+ Constant.ADDRESS;
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://maps.google.com/maps?q="+mylati+","+mylong+"&iwloc=A");
			startActivity(Intent.createChooser(sharingIntent, getTitle()));
		}
	  
}
