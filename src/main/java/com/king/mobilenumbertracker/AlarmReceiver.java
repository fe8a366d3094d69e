/*
 * Posts a notification each time this broadcast arrives. It plays the default notification sound,
 * vibrates, dismisses itself when tapped, and opens SlidingHelp on tap.
 */
package com.king.mobilenumbertracker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	public AlarmReceiver() {

	}

	/**
	 * Notification ID passed to notify. It goes up after each post, so later notifications from
	 * this receiver instance get their own slots instead of replacing earlier ones.
	 */
	int MID=0;
	@Override
	public void onReceive(Context context, Intent intent) {

		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent cIntent = new Intent(context, SlidingHelp.class);
		cIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for this target
		// and refreshes it, rather than creating a new one per notification.
		PendingIntent pending = PendingIntent.getActivity(context, 0, cIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Uri uri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The vibrate array follows the platform's pattern rule: off and on durations alternate in
		// milliseconds. Here that is a wait of 1000 ms, then vibrate 1000, pause 1000, and so on.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
		.setSmallIcon(R.drawable.icon)
		.setContentTitle("Mobile Number Locator!")
		.setContentText("Serch Any Number Location & Live Caller ID")
		.setSound(uri)
		.setAutoCancel(true)
		.setWhen(when)
		.setContentIntent(pending)
		.setVibrate(new long[] {1000, 1000, 1000, 1000, 1000});

		notificationManager.notify(MID, mBuilder.build());
		MID++;
	}

}
