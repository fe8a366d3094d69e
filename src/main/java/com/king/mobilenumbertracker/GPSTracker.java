/*
 * Takes a one-off position when constructed: the last known fix from GPS, else from the network
 * provider, with no live updates. latitude and longitude stay 0.0 when neither provider has a fix,
 * and canGetLocation reports whether one was found. Each address getter runs a fresh Geocoder
 * lookup for the stored coordinates and takes the first result. It returns null when there is no
 * result or the lookup throws IOException.
 */
package com.king.mobilenumbertracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the last known location of the GPS or network provider, and geocodes it.
 */
public class GPSTracker {

	private final Context mContext;
	private Location location;
	double latitude;
	double longitude;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			// GPS is preferred; the network position is used when GPS has none.
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	private Address getAddress(Context context) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each getter geocodes again, so reading locality, country and postal code costs three
	 * separate lookups.
	 */
	public String getLocality(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getLocality();
	}

	public String getCountryName(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getCountryName();
	}

	public String getPostalCode(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getPostalCode();
	}

	/**
	 * Offers to open the location settings when no location is available.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to the settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Runs when Settings is tapped; Cancel has no listener and only dismisses
						// the dialog.
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
