/*
 * Shows a map with a red marker at the device's position, titled with the address the geocoder
 * finds, plus a button that cycles through map types. onResume asks the map fragment for the map
 * asynchronously. onMapReady stores the map, enables the UI controls (and the my-location layer
 * when permitted), then reads a GPSTracker position, reverse-geocodes it and places the marker
 * through setlog. Location permissions are requested in onCreate and rechecked in the result
 * callback. setlog and the button both need googleMap, which is set only in onMapReady.
 */
package com.king.mobilenumbertracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CurrentLocationMap extends FragmentActivity implements OnMapReadyCallback{


	private GoogleMap googleMap;
	String markerTitle;
	/**
	 * Starting coordinates, used until markTrackerPosition() overwrites them with the tracker's
	 * position.
	 */
	double latitude = 18.9750, longitude = 72.8258;
	/**
	 * Counts button presses to drive the map-type cycle in addListenerOnButton.
	 */
	int count;
	Button button;
	static double l1,l2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentlocationmapgps);

		
		
		configure_button();
		addListenerOnButton();
	
	}
	
	/**
	 * Creates a new GPSTracker and reads its latitude and longitude fields. It asks the geocoder
	 * for at most one address and joins all of that address's lines, each ending in a newline,
	 * under an "Address:" header. An IOException from the geocoder falls back to a fixed title.
	 * The coordinates are then overwritten and the marker placed.
	 */
	public void markTrackerPosition(){
		GPSTracker gpsTracker = new GPSTracker(this);

		Geocoder geoCoder = new Geocoder(this, Locale.ENGLISH);
		try {

			List<Address> addresses = geoCoder.getFromLocation(
					gpsTracker.latitude, gpsTracker.longitude, 1);

			if (addresses != null && !addresses.isEmpty()) {

				Address returnedAddress = addresses.get(0);
				StringBuilder strReturnedAddress = new StringBuilder("Address:\n");
				// When an address has no lines, getMaxAddressLineIndex returns -1, so the loop is
				// skipped and the title is only the header.
				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress.append(
							returnedAddress.getAddressLine(i)).append("\n");
				}
				markerTitle = strReturnedAddress.toString();
			} else {
				markerTitle = "No Address returned!";
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			markerTitle = "Canont get Address!";
		}

		latitude = gpsTracker.latitude;
		longitude = gpsTracker.longitude;
		setlog();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 10 matches the request in configure_button. Calling it again re-checks the
		// permissions and asks again if both are still denied; a ready map then gets its
		// my-location layer.
		switch (requestCode) {

			case 10:
				configure_button();
				if (googleMap != null) {
					settypes();
				}
				break;
			default:
				break;
		}
	}

	void configure_button(){

		// Requests permission only when both fine and coarse location are denied. Below API 23,
		// permissions are granted at install, so there is nothing to request at runtime. Request
		// code 10 is the one onRequestPermissionsResult handles.
		if (ActivityCompat.checkSelfPermission(CurrentLocationMap.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CurrentLocationMap.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			if (Build.VERSION.SDK_INT >= 23) {

				requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET}, 10);
			}

			return;

		}
	}

	public void addListenerOnButton() {

		button = (Button) findViewById(R.id.button1);

		// Presses 1 to 5 set normal, hybrid, satellite, terrain and none in that order. The 6th
		// press only resets count to 0 without changing the type, so the 7th press shows normal
		// again. Each press that sets normal also calls setlog, which adds another marker and
		// re-centers the camera.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;
				if (count == 1) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					setlog();
				}
				if (count == 2) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

				}
				if (count == 3) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

				}
				if (count == 4) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

				}
				if (count == 5) {
					googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

				}
				if (count > 5) {
					count = 0;

				}

			}

		});
	}

	/**
	 * Adds a new marker on every call; none are removed, so repeated calls stack markers at the
	 * current coordinates. It then animates the camera to zoom level 15 centered on those
	 * coordinates.
	 */
	public void setlog() {
		MarkerOptions markerOptions = new MarkerOptions()
		.position(
				new LatLng(latitude, longitude)).title(markerTitle);

		markerOptions.icon(BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_RED));

		googleMap.addMarker(markerOptions);

		CameraPosition cameraPosition = new CameraPosition.Builder()
		.target(new LatLng(latitude, longitude))
		.zoom(15).build();

		googleMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));

	}

	public void settypes() {
		// Enabling the my-location layer needs a granted location permission; otherwise it throws
		// SecurityException, so it waits until the permission is granted.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			googleMap.setMyLocationEnabled(true);
		}
		// Zoom controls, the my-location button, compass, rotate and zoom gestures are enabled
		// whether or not permission was granted.
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		googleMap.getUiSettings().setCompassEnabled(true);
		googleMap.getUiSettings().setRotateGesturesEnabled(true);
		googleMap.getUiSettings().setZoomGesturesEnabled(true);

	}

	
	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
		
	}
	
	/**
	 * if map is not instantiated, requests it with getMapAsync().
	 */
	private void setUpMapIfNeeded() {
		
		// Once the map is held, later calls (such as the one from each onResume) return here, so
		// getMapAsync is requested only while googleMap is still null.
		if (googleMap != null) {
			return;
		}

		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		
		supportMapFragment.getMapAsync(this);
		
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		
		/*
		 * Keep the reference to the map, so it can be used to add markers
		 * and polylines later if needed
		 */
		this.googleMap = googleMap;
		
    	googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		
		// googleMap has just been set, so this call returns at its null check without requesting
		// the map again.
		setUpMapIfNeeded();
         
		settypes();
		
		// Runs after settypes so the controls are configured before the camera moves to the
		// marker.
		markTrackerPosition();
		
	}

}
