/*
 * Reads the device call log on a background thread, newest first, and turns each row into a
 * CallLogModel displayed through CallLogAdapter. Tapping a row places a call to that number.
 * onCreate shows a non-cancelable progress dialog and starts CallDetailsLoader, which fills
 * callLogs off the UI thread. CallLogListUpdater then attaches the adapter and dismisses the
 * dialog on the UI thread. callLogs is shared by both runnables and the click listener, which
 * indexes it by list position.
 */
package com.king.mobilenumbertracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CallLog extends Activity {

	ProgressDialog progressDialog;
	ListView listView;
	EditText editText;
	CustemContactAdapter adapter;
	List<CallLogModel> callLogs;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_log);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Please wait");

		callLogs = new ArrayList<CallLogModel>();

		listView = (ListView) findViewById(R.id.contactList);
		listView.setOnItemClickListener(new CallItemClickListener());

		progressDialog.show();
		new Thread(new CallDetailsLoader()).start();
	}

	/**
	 * Formats a second count for display. For example, 3725 gives hours 1, minutes 2, seconds 5,
	 * shown as "01:02:05". 125 gives "02:05", and 45 gives "0:45" because a zero hour and zero
	 * minute collapse to a single "0:".
	 */
	private String getDurationString(int seconds) {

		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;

		if (this.twoDigitString(hours).equals("00")
				&& this.twoDigitString(minutes).equals("00")) {
			return "0:" + this.twoDigitString(seconds);
		} else if (this.twoDigitString(hours).equals("00"))
			return this.twoDigitString(minutes) + ":"
					+ this.twoDigitString(seconds);
		else
			return this.twoDigitString(hours) + ":"
					+ this.twoDigitString(minutes) + ":"
					+ this.twoDigitString(seconds);
	}

	/**
	 * Pads values 0 to 9 to two characters, so 7 becomes "07"; 10 and above are returned
	 * unchanged.
	 */
	private String twoDigitString(int number) {

		if (number == 0) {
			return "00";
		}

		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	/**
	 * Turns epoch milliseconds into a 12-hour clock time with AM/PM, such as "03:45 PM", with no
	 * date part. java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it.
	 */
	public String convertDateFromLongToCompleteString(long dateLong) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");

		return dateFormat.format(new Date(dateLong));
	}

	private void getCallDetails() {

		// With no projection or selection, the query returns every column of every call, sorted by
		// DATE descending so the newest call comes first.
		Cursor managedCursor = managedQuery(android.provider.CallLog.Calls.CONTENT_URI, null,
				null, null, android.provider.CallLog.Calls.DATE + " DESC");
		// Column indexes are looked up once and reused for each row in the loop.
		int number = managedCursor
				.getColumnIndex(android.provider.CallLog.Calls.NUMBER);
		int type = managedCursor
				.getColumnIndex(android.provider.CallLog.Calls.TYPE);
		int date = managedCursor
				.getColumnIndex(android.provider.CallLog.Calls.DATE);
		int duration = managedCursor
				.getColumnIndex(android.provider.CallLog.Calls.DURATION);
		int name = managedCursor
				.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME);

		while (managedCursor.moveToNext()) {
			String phNumber = managedCursor.getString(number);
			String callType = managedCursor.getString(type);
			String callName = managedCursor.getString(name);

			String callDate = managedCursor.getString(date);
			// DATE is read as a string and parsed with Long.valueOf. A non-numeric value would
			// throw and end the loader thread before the list is shown.
			String compldate = this
					.convertDateFromLongToCompleteString(Long.valueOf(callDate));
			// Relative text such as "5 minutes ago", with a minimum resolution of one second.
			String relativeTime = (String) DateUtils.getRelativeTimeSpanString(
					Long.valueOf(callDate), System.currentTimeMillis(),
					DateUtils.SECOND_IN_MILLIS);
			String callDurationString = this.getDurationString(managedCursor
					.getInt(duration));
			String dir = null;
			// The type string must be numeric for parseInt. Codes other than the three handled
			// below leave dir null, and the adapter then sets no type icon for that row.
			int dircode = Integer.parseInt(callType);
			switch (dircode) {
			
			case android.provider.CallLog.Calls.INCOMING_TYPE:
				dir = "Incoming";
				break;
			case android.provider.CallLog.Calls.OUTGOING_TYPE:
				dir = "Outgoing";
				break;
			case android.provider.CallLog.Calls.MISSED_TYPE:
				dir = "Missed";
				break;
			}

			CallLogModel callLog = new CallLogModel();

			// When a cached contact name exists, it becomes the display name; otherwise the number
			// stands in as the name. Both branches store the number in contact, which is what the
			// click listener dials.
			if (callName != null && !callName.equals("")) {
				callLog.name = callName;
				callLog.callType = dir;
				callLog.date = compldate;
				callLog.time = relativeTime;
				callLog.duration = callDurationString;
				callLog.contact = phNumber;

				callLogs.add(callLog);
			} else {
				callLog.name = phNumber;
				callLog.callType = dir;
				callLog.date = compldate;
				callLog.time = relativeTime;
				callLog.duration = callDurationString;
				callLog.contact = phNumber;

				callLogs.add(callLog);
			}

		}
		System.out.println();
		// The cursor is closed below, so the activity must not requery it when it restarts.
		stopManagingCursor(managedCursor);
		// The UI update is posted only after the loop finishes, so the adapter always receives the
		// complete list.
		runOnUiThread(new CallLogListUpdater());
		managedCursor.close();
	}

	class CallDetailsLoader implements Runnable {

		@Override
		public void run() {

			CallLog.this.getCallDetails();
		}

	}

	class CallLogListUpdater implements Runnable {

		@Override
		public void run() {

			// Runs on the UI thread, as view changes require, and is reached only after callLogs
			// is fully built.
			listView.setAdapter(new CallLogAdapter(CallLog.this, callLogs));
			progressDialog.dismiss();
		}
	}

	class CallItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// ACTION_CALL dials immediately without a confirmation screen and needs the call
			// permission. Any exception, such as a denied permission, is caught and reported with
			// a toast.
			try {
				startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + callLogs.get(position).contact)));
			}

			catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Your call has failed...", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}

		}
	}
}
