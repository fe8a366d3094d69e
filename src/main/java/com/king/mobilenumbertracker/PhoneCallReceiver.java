/*
 * Reacts to phone-state broadcasts. When a call rings, it looks up the caller's number prefix in
 * MobileCircleDatabase, and if the resulting circle is one of the circles saved in DBA, it builds
 * a custom toast with the number, contact name and location text. The toast is placed at the top,
 * middle or bottom according to the "radio" preference, and a CountDownTimer stored in Utils.time
 * re-shows it every second for twenty seconds. Flags in Utils carry call state between broadcasts:
 * ringing sets chk false and onetime true, off-hook sets chk true, and an idle broadcast cancels
 * the timer only while chk is still false and onetime is set.
 */
package com.king.mobilenumbertracker;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;

public class PhoneCallReceiver extends BroadcastReceiver {
	Context context = null;
	private static final String TAG = "Phone call";
	private ITelephony telephonyService;
	String state;
	private AudioManager amanager;
	/**
	 * Static, so the last lookup result outlives this receiver instance; index 0 of it is what
	 * gets matched against the saved circles.
	 */
	static public Vector<String> loc;
	MobileCircleDatabase dbc;
	public DBA db;
	public static String incommingNumber,finalString;

	SharedPreferences prefsGet;

	Toast toast;

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			prefsGet = context.getSharedPreferences("MyPref",
					Context.MODE_PRIVATE);

			incommingNumber = bundle.getString("incoming_number");

			// finalString is overwritten only by a non-null number, so it keeps the last caller
			// when a broadcast carries no incoming_number extra.
			if (incommingNumber != null) {
				finalString = incommingNumber;
			}

			state = bundle.getString(TelephonyManager.EXTRA_STATE);

			// Setting chk on off-hook keeps the idle branch below from cancelling the popup timer
			// once the call has been answered.
			if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				Utils.chk = true;
				System.out.println("helloo");

			}

			// After a ring that was not answered (chk still false), the first idle broadcast
			// cancels the running popup timer and clears onetime, so later idle broadcasts skip
			// the cancel.
			if (!Utils.chk) {
				if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {

					if (Utils.onetime) {
						if (Utils.time != null) {
							Utils.time.cancel();
						}
						Utils.onetime = false;
					}
				}
			}

			// Ringing resets both flags for the new call before the lookup starts.
			if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
				Utils.chk = false;
				Utils.onetime = true;

				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Reflection reaches TelephonyManager's hidden getITelephony method; if anything
				// here throws, the catch below skips the whole lookup and no popup appears.
				try {
					Class c = Class.forName(telephonyManager.getClass()
							.getName());
					Method m = c.getDeclaredMethod("getITelephony");
					m.setAccessible(true);
					telephonyService = (ITelephony) m.invoke(telephonyManager);

					db = new DBA(context);
					dbc = new MobileCircleDatabase(context);

					amanager = (AudioManager) context
							.getSystemService(Context.AUDIO_SERVICE);
					SharedPreferences prefs = context
							.getSharedPreferences("BlockedList",
									Context.MODE_PRIVATE);
					// Both databases stay open until after the position branches.
					dbc.open();

					db.open();
					List<String> savedCircles = db.getSavedCirclesDesc();

					String operat;

					// Characters 3 to 6 of the incoming number form the lookup prefix: for
					// "+919876543210" the prefix is "9876". A number shorter than seven characters
					// throws here and ends in the catch.
					loc = dbc.getLocation(incommingNumber.substring(3, 7));
					// A usable lookup has exactly three entries. Any other result makes operat "No
					// result found", which only matches if that text is itself saved as a circle.
					if (loc == null || loc.size() != 3) {
						operat = "No result found";
					} else {
						operat = loc.get(0);
					}

					// Defaults to "top" when no position was saved; a value other than top, middle
					// or bottom shows nothing.
					String toastPosition = prefsGet.getString("radio", "top");

					if (toastPosition.equals("top")) {
						// Every saved circle equal to operat builds and starts its own popup. A
						// circle saved twice would start two timers, with Utils.time keeping only
						// the second.
						for (int counter = 0; counter < savedCircles.size(); counter++) {
							if (operat
									.equals(savedCircles.get(counter).toString())) {

								LayoutInflater inflater = LayoutInflater
										.from(context);
								View layout = inflater.inflate(
										R.layout.toast_top, null);
								TextView text = (TextView) layout
										.findViewById(R.id.label_text);
								// Vector.toString gives "[a, b, c]". The substring drops the
								// brackets and keeps at most 59 characters, so a shorter text shows
								// whole.
								text.setText(loc + "");
								String fullText = (String) text.getText();
								String details = fullText.substring(1,
										Math.min(60, fullText.length() - 1));
								String inName = getContactName(context,
										incommingNumber);
								if (inName == null) {
									inName = "Unknown Number";
								}
								text.setText("                   "
										+ incommingNumber
										+ "\n                     " + inName
										+ "\n\n" + details + "...");
								// Unlike the middle and bottom branches, the top toast is not
								// shown here; it first appears on the timer's first tick.
								toast = new Toast(context);
								toast.setGravity(Gravity.TOP, 0, 0);
								toast.setView(layout);
								// 20000 ms with 1000 ms ticks re-shows the toast about twenty
								// times, keeping it on screen for twenty seconds unless the timer
								// is cancelled.
								Utils.time = new TopToastTimer(20000, 1000)
										.start();

							}
						}
					} else if (toastPosition.equals("middle")) {

						for (int counter = 0; counter < savedCircles.size(); counter++) {
							if (operat
									.equals(savedCircles.get(counter).toString())) {

								LayoutInflater inflater = LayoutInflater
										.from(context);
								View layout = inflater.inflate(
										R.layout.toast_middle, null);
								TextView text = (TextView) layout
										.findViewById(R.id.label_text);
								// Same bracket trimming as the top branch; only the layout,
								// duration and gravity differ.
								text.setText(loc + "");
								String fullText = (String) text.getText();
								String details = fullText.substring(1,
										Math.min(60, fullText.length() - 1));
								String inName = getContactName(context,
										incommingNumber);
								if (inName == null) {
									inName = "Unknown Number";
								}
								text.setText("                   "
										+ incommingNumber
										+ "\n                     " + inName
										+ "\n\n" + details + "...");
								toast = new Toast(context);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.setView(layout);
								// Shown at once, then re-shown each second by the timer.
								toast.show();
								Utils.time = new MiddleToastTimer(20000, 1000)
										.start();

							}
						}

					} else if (toastPosition.equals("bottom")) {
						for (int counter = 0; counter < savedCircles.size(); counter++) {
							if (operat
									.equals(savedCircles.get(counter).toString())) {

								LayoutInflater inflater = LayoutInflater
										.from(context);
								View layout = inflater.inflate(
										R.layout.toast_bottom, null);
								TextView text = (TextView) layout
										.findViewById(R.id.label_text);
								text.setText(loc + "");
								String fullText = (String) text.getText();

								String details = fullText.substring(1,
										Math.min(60, fullText.length() - 1));
								String inName = getContactName(context,
										incommingNumber);
								if (inName == null) {
									inName = "Unknown Number";
								}
								text.setText("                   "
										+ incommingNumber
										+ "\n                     " + inName
										+ "\n\n" + details + "...");
								toast = new Toast(context);
								toast.setDuration(Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.BOTTOM, 0, 0);
								toast.setView(layout);
								toast.show();
								Utils.time = new BottomToastTimer(20000, 1000)
										.start();

							}
						}

					}
					dbc.close();
					db.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Queries the contacts PhoneLookup filter URI and returns the display name of the first
	 * matching contact, or null when the query gives no cursor or no rows. The number is
	 * URI-encoded, so a leading '+' survives as part of the path.
	 */
	public static String getContactName(Context context, String phoneNumber) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor cursor = cr.query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME },
				null, null, null);
		if (cursor == null) {
			return null;
		}
		String contactName = null;
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(cursor
					.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contactName;
	}

	/**
	 * Every tick shows the toast field, which is the toast built most recently. onFinish cancels
	 * Utils.time, which is the timer started last.
	 */
	class TopToastTimer extends CountDownTimer {

		TopToastTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			toast.show();

		}

		@Override
		public void onFinish() {
			Utils.time.cancel();
		}
	}

	/**
	 * Behaves like TopToastTimer: each tick re-shows the shared toast field and onFinish cancels
	 * Utils.time.
	 */
	class MiddleToastTimer extends CountDownTimer {

		MiddleToastTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			toast.show();

		}

		@Override
		public void onFinish() {
			Utils.time.cancel();
		}
	}

	class BottomToastTimer extends CountDownTimer {

		BottomToastTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			toast.show();

		}

		@Override
		public void onFinish() {
			Utils.time.cancel();
		}
	}

}
