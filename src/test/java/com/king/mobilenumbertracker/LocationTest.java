/*
 * Robolectric tests for the phone-details, current-location and map screens. hostLocation grants
 * fine location, sets a GPS last-known fix at 12.97, 77.59, and has HostGeocoder answer every
 * lookup with one address. That gives the location screens a fixed place. HostGeocoder replaces
 * Geocoder.getFromLocation through the class-level Config. Its list is static, so each test sets
 * it before relying on it. The map helper takes the GoogleMap from getMapAsync and needs the
 * callback to have run before the call returns.
 */
package com.king.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.HostGeocoder.class)
public class LocationTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void hostLocation() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// A GPS fix is set, so GPSTracker has no need to fall back to the network provider here.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(12.97);
		location.setLongitude(77.59);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// The three address lines, joined with newlines, form both the shown address and the
		// marker title.
		Address address = new Address(Locale.getDefault());
		address.setAddressLine(0, "1 MG Road");
		address.setAddressLine(1, "Bengaluru");
		address.setAddressLine(2, "Karnataka");
		address.setLocality("Bengaluru");
		address.setCountryName("India");
		address.setPostalCode("560001");
		HostGeocoder.addresses = Arrays.asList(address);
	}

	/** The host's geocoder: it answers every position with the addresses a test set. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		static List<Address> addresses = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			// The position and the maximum are ignored; every call gets the same list.
			return addresses;
		}
	}

	@Test
	public void phoneDetailsShowTheHostTelephonyValues() {
		// The grant comes before the screen is built, since the screen reads the telephony values
		// when created.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("Airtel");
		shadowOf(telephony).setNetworkCountryIso("in");
		shadowOf(telephony).setSimOperator("40445");
		PhoneSpecification screen = Robolectric.buildActivity(PhoneSpecification.class).setup().get();
		String shown = ((TextView) screen.findViewById(R.id.phonespectificationdetalis)).getText().toString();
		assertTrue(shown, shown.contains("Network Operator Name:Airtel\n"));
		assertTrue(shown, shown.contains("NetworkCountry ISO:in\n"));
		assertTrue(shown, shown.contains("Sim Operator :40445\n"));
		// On this screen back only finishes.
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void currentLocationShowsAddressSharesItAndOpensMap() {
		hostLocation();
		CurrentLocationShow screen = Robolectric.buildActivity(CurrentLocationShow.class).setup().get();
		String shown = ((TextView) screen.findViewById(R.id.phonespectificationdetalis)).getText().toString();
		// The coordinates print as the doubles 12.97 and 77.59, and each address line follows on
		// its own line.
		assertTrue(shown, shown.startsWith("Lattitude :12.97\nLongitude :77.59\n\nAddress :1 MG Road\nBengaluru\nKarnataka"));
		assertTrue(shown, shown.contains("Locality :Bengaluru\nCountry :India\nPostel Code :560001"));

		screen.findViewById(R.id.share).performClick();
		// Share starts a chooser; the intent it wraps is carried in EXTRA_INTENT.
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My Location : " + shown, share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is a maps query built from latitude, then longitude.
		assertEquals("http://maps.google.com/maps?q=12.97,77.59&iwloc=A", share.getStringExtra(Intent.EXTRA_TEXT));

		screen.findViewById(R.id.back).performClick();
		// On this screen back opens the map instead of finishing.
		assertEquals(CurrentLocationMap.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutLocationOrAddressTheMessageShows() {
		// First case: no fix and no address. The message shows and the GPS settings alert opens.
		HostGeocoder.addresses = new ArrayList<Address>();
		CurrentLocationShow screen = Robolectric.buildActivity(CurrentLocationShow.class).setup().get();
		assertEquals(" Please Turn On Gps Setting or Check Your Network Connection ",
				((TextView) screen.findViewById(R.id.phonespectificationdetalis)).getText().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Second case: a fix exists but geocoding returns nothing, which still shows the same
		// message.
		hostLocation();
		HostGeocoder.addresses = new ArrayList<Address>();
		screen = Robolectric.buildActivity(CurrentLocationShow.class).setup().get();
		assertEquals(" Please Turn On Gps Setting or Check Your Network Connection ",
				((TextView) screen.findViewById(R.id.phonespectificationdetalis)).getText().toString());
	}

	private static GoogleMap map(CurrentLocationMap screen) {
		// A one-element array lets the anonymous callback pass the map out. The result stays null
		// if the callback has not run by the time the method returns.
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap googleMap) {
						map[0] = googleMap;
					}
				});
		return map[0];
	}

	@Test
	public void mapMarksTheAddressAndButtonStepsMapTypes() {
		CurrentLocationMap denied = Robolectric.buildActivity(CurrentLocationMap.class).setup().get();
		// Without the grant, the screen requests the permission with code 10 and leaves
		// my-location off.
		assertEquals(10, shadowOf(denied).getLastRequestedPermission().requestCode);
		assertTrue(!map(denied).isMyLocationEnabled());
		hostLocation();
		// Granting, then replaying the result for code 10, turns my-location on.
		denied.onRequestPermissionsResult(10, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(map(denied).isMyLocationEnabled());

		CurrentLocationMap screen = Robolectric.buildActivity(CurrentLocationMap.class).setup().get();
		GoogleMap map = map(screen);
		// The screen adds one marker at the fix, titled with an "Address:" line followed by the
		// address lines, and centers the camera there.
		MarkerOptions marker = map.getMarkers().get(0);
		assertEquals(12.97, marker.getPosition().latitude, 0);
		assertEquals(77.59, marker.getPosition().longitude, 0);
		assertEquals("Address:\n1 MG Road\nBengaluru\nKarnataka\n", marker.getTitle());
		assertEquals(12.97, map.getCameraPosition().target.latitude, 0);

		// Starting from the screen's initial type, successive presses give normal, hybrid,
		// satellite, terrain, then none.
		int[] types = { GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
				GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NONE };
		for (int type : types) {
			screen.findViewById(R.id.button1).performClick();
			assertEquals(type, map.getMapType());
		}
	}
}
