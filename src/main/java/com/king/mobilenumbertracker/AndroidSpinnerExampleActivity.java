/*
 * Lets the user pick "India" or "Other Country" from a spinner, then opens PhoneNumberLocator or
 * MobileLocater2 on button press. If an interstitial ad has finished loading, it is shown after
 * the activity starts. The spinner callback stores the chosen index in pos, which the button
 * listener reads. An interstitial is requested in onCreate and again each time one is closed.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AndroidSpinnerExampleActivity extends Activity implements
		AdapterView.OnItemSelectedListener {
	Button button;
	/**
	 * Index of the selected spinner entry. 0 routes to PhoneNumberLocator and any other value
	 * routes to MobileLocater2. It starts at 0 before any selection callback arrives.
	 */
	int pos = 0;
	public InterstitialAd mInterstitialAd;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country);

		button = (Button) findViewById(R.id.button1);
		// Add Button Click Listener
		button.setOnClickListener(new SpinnerButtonClickListener());

		Spinner spinner = (Spinner) findViewById(R.id.spinner);

		// Spinner click listener
		spinner.setOnItemSelectedListener(this);

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		// The order of entries matters: position 0 is what the button listener treats as the
		// PhoneNumberLocator choice.
		categories.add("India");
		categories.add("Other Country");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categories);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		// add interstital ad
		mInterstitialAd = new InterstitialAd(AndroidSpinnerExampleActivity.this);

		mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_AD_ID));
		requestNewInterstitial();
		// Requesting a fresh ad after each close keeps one ready for the next press. A shown
		// interstitial cannot be shown a second time.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// On selecting a spinner item
		String item = parent.getItemAtPosition(position).toString();
		pos = position;
		// Showing selected spinner item
		Toast.makeText(parent.getContext(), "Selected: " + item,
				Toast.LENGTH_LONG).show();

	}

	// Adding Button Listener
	class SpinnerButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// A press always starts an activity. The ad attempt comes after startActivity, so the
			// ad appears over the newly opened screen.
			if (pos == 0) {
				Intent i = new Intent();
				i.setClass(getApplicationContext(), PhoneNumberLocator.class);
				startActivity(i);
				loadAdInterstital();
			} else {
				Intent i = new Intent();
				i.setClass(getApplicationContext(), MobileLocater2.class);
				startActivity(i);
				loadAdInterstital();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}


	/**
	 * Shows the ad only if loading has completed. Otherwise it does nothing and does not wait, so
	 * that press goes without an ad.
	 */
	public void loadAdInterstital() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}

	private void requestNewInterstitial() {
	
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("4df1fecc3b316fa7").build();
		mInterstitialAd.loadAd(adRequest);
	}

}
