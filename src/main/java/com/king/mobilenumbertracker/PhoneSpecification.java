/*
 * Shows a read-only list of SIM, subscriber and network details from TelephonyManager, and closes
 * on its button. Every value is read once in onCreate, so the text does not change while the
 * screen stays open.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PhoneSpecification extends Activity {
	TextView myphone;
	Intent intent;
	Context context;
	Button ok;
	int roaming;
	boolean ready;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// These window settings come before setContentView so they take effect.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.phonespecification);
		myphone = (TextView) findViewById(R.id.phonespectificationdetalis);
		myphone.setTextColor(Color.WHITE);
		ok = (Button) findViewById(R.id.back);

		context = this;

		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// These getters need phone-state permission. A getter returning null prints as "null",
		// because string concatenation converts it that way.
		String IMEI = mTelephonyMgr.getDeviceId();
		String SIMSR = mTelephonyMgr.getSimSerialNumber();
		String NetworkCountryIso = mTelephonyMgr.getNetworkCountryIso();
		String SimCountryIso = mTelephonyMgr.getSimCountryIso();
		String SubscriberId = mTelephonyMgr.getSubscriberId();
		String DeviceSoftwareVersion = mTelephonyMgr.getDeviceSoftwareVersion();
		String Networkoprator = mTelephonyMgr.getNetworkOperator();
		String NetworkOpratorName = mTelephonyMgr.getNetworkOperatorName();
		String SimOprator = mTelephonyMgr.getSimOperator();
		String SminOpratorName = mTelephonyMgr.getSimOperatorName();
		// Network and phone type are shown as the raw TelephonyManager int constants, not as
		// names.
		int NetworkType = mTelephonyMgr.getNetworkType();
		int PhoneType = mTelephonyMgr.getPhoneType();
		String VoiceMail = mTelephonyMgr.getVoiceMailNumber();

		String d = "SIM IMEI No:" + IMEI + "\n" + "Sim Serial No: " + SIMSR
				+ "\n" + "Subcriberid:" + SubscriberId + "\n"
				+ "Sim Country ISO:" + SimCountryIso + "\n"
				+ "NetworkCountry ISO:" + NetworkCountryIso + "\n"
				+ "DeviceSoftwareVersion :" + DeviceSoftwareVersion + "\n"
				+ "Network Operator :" + Networkoprator + "\n"
				+ "Network Operator Name:" + NetworkOpratorName + "\n"
				+ "Sim Operator :" + SimOprator + "\n" + "Sim Operator Name :"
				+ SminOpratorName + "\n" + "Network type :" + NetworkType + "\n"
				+ "Phone Type :" + PhoneType + "\n";

		myphone.setText(d);
		// The button finishes the activity, returning to whatever started it.
		ok.setOnClickListener(new BackClickListener());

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

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

}
