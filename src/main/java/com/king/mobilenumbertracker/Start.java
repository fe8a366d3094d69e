/*
 * Main menu: each button gets one OpenScreenClickListener for the screen class it opens. onCreate
 * also schedules a repeating broadcast to AlarmReceiver, first a day from now and then every day.
 * Back does not leave at once. It shows the exit dialog and starts ReadTextFile on
 * Constant.EXIT_URL with the dialog's image view. A tap on the image opens a link read from the
 * shared Constant.link list.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

/**
 * Main menu. It schedules the daily reminder, and back opens the exit dialog with the promoted
 * image.
 */
public class Start extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		findViewById(R.id.locator).setOnClickListener(new OpenScreenClickListener(AndroidSpinnerExampleActivity.class));
		findViewById(R.id.calllog).setOnClickListener(new OpenScreenClickListener(CallLog.class));
		findViewById(R.id.contacts).setOnClickListener(new OpenScreenClickListener(ContactList.class));
		findViewById(R.id.phonedetails).setOnClickListener(new OpenScreenClickListener(PhoneSpecification.class));
		findViewById(R.id.location).setOnClickListener(new OpenScreenClickListener(CurrentLocationShow.class));
		findViewById(R.id.callerid).setOnClickListener(new OpenScreenClickListener(CallerIdSetting.class));

		// AlarmReceiver posts the reminder notification once a day.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with the same intent gives a matching PendingIntent each time onCreate
		// runs. AlarmManager therefore replaces the earlier alarm instead of adding another one.
		PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
				new Intent(this, AlarmReceiver.class), 0);
		// RTC_WAKEUP wakes the device for the reminder. The first one fires a full day after this
		// screen is created, not immediately.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, reminder);
	}

	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.exit_dialog);
		ImageView image = (ImageView) dialog.findViewById(R.id.exitimage);
		image.setOnClickListener(new PromotionClickListener());
		dialog.findViewById(R.id.exit).setOnClickListener(new ExitClickListener(dialog));
		dialog.show();
		// The dialog is already showing when the fetch starts; the image view passed here is the
		// one the fetch result is meant for.
		new ReadTextFile(this, false, image).execute(Constant.EXIT_URL);
	}

	/**
	 * Called by ReadTextFile with the first link of the exit text.
	 */
	public void LoadExitImage(String url, ImageView view) {
		// A new task is made on each call, since an AsyncTask instance can be executed only once.
		Constant.mExitLoadImage = new LoadImageFromUrl(view);
		Constant.mExitLoadImage.execute(url);
	}

	class OpenScreenClickListener implements OnClickListener {
		private final Class<?> screen;

		OpenScreenClickListener(Class<?> screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View v) {
			startActivity(new Intent(Start.this, screen));
		}
	}

	class PromotionClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The second link of the exit text is the promoted page; offline there is none.
			String link = Constant.link.size() > 1 ? Constant.link.get(1)
					: Constant.OFFLINE_EXIT_LINK;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		}
	}

	class ExitClickListener implements OnClickListener {
		private final Dialog dialog;

		ExitClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// The dialog is dismissed before finish so its window is not left attached to a
			// finished activity.
			dialog.dismiss();
			finish();
		}
	}
}
