/*
 * Lets the user type a four-digit number prefix and suggests known prefixes from
 * MobileCircleDatabase while typing. On search it opens a dialog showing the operator, circle and
 * company found for that prefix, together with an operator logo. track() builds the dialog and
 * assigns the txt and logo fields, and the search handler writes into those fields right
 * afterwards, so it must run first. The database is opened only around each read, and a banner ad
 * is loaded once the layout is set.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Vector;

public class PhoneNumberLocator extends Activity {

	AutoCompleteTextView number;
	Context ctx;
	Vector<String> loc;
	List<String> all;
	MobileCircleDatabase db;

	TextView txt;
	ImageView logo;
	LinearLayout layout;
	String oprator;
	public AdView mAdView;
	public InterstitialAd mInterstitialAd;

	/**
	 * Fills the adView from the layout with a request that marks the resource device id as a test
	 * device, so it only works after setContentView.
	 */
	public void CallAd() {
		mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getString(R.string.device_id))
				.build();

		mAdView.loadAd(adRequest);

	}

	public void onCreate(Bundle savedInstanceState) {

		// Title removal and full-screen flags are requested before setContentView, which the
		// platform requires for requestWindowFeature.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		db = new MobileCircleDatabase(this);
		setContentView(R.layout.phonenolocator);
		ctx = this;

		number = (AutoCompleteTextView) findViewById(R.id.enterfourdigitnumber);
		Button search = (Button) findViewById(R.id.searchphonenumber);

		// These prefixes feed the autocomplete suggestions.
		db.open();
		all = db.getAll4Digit();
		db.close();

		search.setOnClickListener(new SearchClickListener());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx,
				android.R.layout.simple_spinner_dropdown_item, all);
		// A threshold of 1 shows matching prefixes as soon as one digit is typed.
		number.setThreshold(1);
		number.setAdapter(adapter);
		number.setTextColor(Color.BLACK);
		number.setOnItemClickListener(new SuggestionClickListener());
		CallAd();

	}

	/**
	 * Replaces the field text with the list entry equal to the trimmed text, so a picked
	 * suggestion ends up without surrounding spaces. Text matching no entry is left as it is.
	 */
	class SuggestionClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {

			String compairText = number.getText().toString();

			for (int i = 0; i < all.size(); i++) {
				if (compairText.trim().equals(all.get(i))) {

					number.setText(all.get(i));

				}
			}

		}
	}

	/**
	 * Sets the logo field to the drawable for the operator named in oprator and returns that
	 * field, so track() must have assigned logo first. The checks are independent, but since the
	 * names differ, at most one matches. A name with no case keeps whatever image the dialog
	 * layout gives.
	 */
	public ImageView opratorShow(ImageView image) {

		if (oprator.equals("AIRCEL")) {

			logo.setImageResource(R.drawable.aircel);
		}

		if (oprator.equals("AIRTEL")) {

			logo.setImageResource(R.drawable.airtel);
		}

		if (oprator.equals("CELLONE CDMA")) {

			logo.setImageResource(R.drawable.bsnlcdma);
		}

		if (oprator.equals("CELLONE GSM")) {

			logo.setImageResource(R.drawable.bsnlgsm);
		}

		if (oprator.equals("DATACOM")) {

			logo.setImageResource(R.drawable.datacom);
		}
		if (oprator.equals("DOLPHIN")) {

			logo.setImageResource(R.drawable.dolphinlogo);
		}

		if (oprator.equals("ETISALAT")) {

			logo.setImageResource(R.drawable.etisalatindia);
		}

		if (oprator.equals("IDEA")) {

			logo.setImageResource(R.drawable.idea);
		}

		if (oprator.equals("LOOP MOBILE")) {

			logo.setImageResource(R.drawable.looplogo);
		}

		if (oprator.equals("MTS CDMA")) {

			logo.setImageResource(R.drawable.mtsindia);
		}

		if (oprator.equals("PING CDMA")) {

			logo.setImageResource(R.drawable.pinglogo);
		}

		if (oprator.equals("RELIANCE CDMA")) {

			logo.setImageResource(R.drawable.reliancemobilecdma);
		}
		if (oprator.equals("RELIANCE GSM")) {

			logo.setImageResource(R.drawable.reliancemobilegsm);
		}

		if (oprator.equals("SPICE")) {

			logo.setImageResource(R.drawable.spicecommunications);
		}

		if (oprator.equals("S TEL")) {

			logo.setImageResource(R.drawable.stel);
		}

		if (oprator.equals("T24 (BIG BAZAAR)")) {

			logo.setImageResource(R.drawable.ttewntyfour);
		}

		if (oprator.equals("TATA DOCOMO")) {

			logo.setImageResource(R.drawable.tatadocomo);
		}

		if (oprator.equals("TATA INDICOM")) {

			logo.setImageResource(R.drawable.tataindicom);
		}

		if (oprator.equals("UNINOR")) {

			logo.setImageResource(R.drawable.uninor);
		}
		if (oprator.equals("VIRGIN MOBILE CDMA")) {

			logo.setImageResource(R.drawable.virginmobilecdma);
		}

		if (oprator.equals("VIRGIN MOBILE GSM")) {

			logo.setImageResource(R.drawable.virginmobilegsm);
		}

		if (oprator.equals("VODAFONE")) {

			logo.setImageResource(R.drawable.vodafone);
		}

		return logo;
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Creates and shows a new dialog on each search and points txt and logo at its views. Touches
	 * outside do not close it; its back button dismisses it.
	 */
	public void track() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialogphone);
		dialog.setCanceledOnTouchOutside(false);
		txt = (TextView) dialog.findViewById(R.id.textView);
		logo = (ImageView) dialog.findViewById(R.id.iv);

		Button back = (Button) dialog.findViewById(R.id.back);
		back.setOnClickListener(new DismissClickListener(dialog));
		dialog.show();

	}

	class SearchClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// track() runs before the length check, so the dialog opens on every tap, including
			// rejected entries.
			track();
			// Requires exactly four characters, so substring(0, 4) below is the whole entry.
			if (number.getText().toString().length() == 4) {
				db.open();
				loc = db.getLocation(number.getText().toString().substring(0, 4));
				System.out.println("Output = " + loc);

				String t = "Mobile No.:" + number.getText().toString() + "\n\n";

				// Three entries are read as circle at index 0, operator at 1 and company at 2; any
				// other size counts as no result.
				if (loc == null || loc.size() != 3) {
					t += "No result found";
				} else {
					t += "Operator: " + loc.get(1) + "\n\n";
					t += "Circle: " + loc.get(0) + "\n\n";
					t += "Company: " + loc.get(2) + "\n\n";
				
					// oprator must be set before opratorShow, which reads it. The input is cleared
					// only after a successful lookup.
					oprator = loc.get(1);
					 opratorShow(logo);
					number.setText("");

				}
				txt.setText(t);

				db.close();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Enter First Four Digit Number", 500).show();
			}

		}
	}

	/**
	 * Keeps the dialog it closes, since each search creates a new one.
	 */
	class DismissClickListener implements OnClickListener {
		private final Dialog dialog;

		DismissClickListener(Dialog popup) {
			this.dialog = popup;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * The back key finishes the activity on release; returning false leaves the event unconsumed.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}

		return false;
	}

}
