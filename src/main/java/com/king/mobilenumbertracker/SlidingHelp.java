package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Help on each feature, shown after consent and from the reminder. Its button opens Start.
 */
public class SlidingHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidinghelp);
		findViewById(R.id.start).setOnClickListener(new StartClickListener());
	}

	class StartClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(SlidingHelp.this, Start.class));
			finish();
		}
	}
}
