/*
 * Shows the policy acceptance screen unless it was accepted before. The acceptance flag lives in
 * Constant.isFirst; it is saved under "statescan" in the "XX" preferences on every pause and
 * reloaded on create and resume. Accepting sets the flag and moves to SlidingHelp, and later
 * launches with the flag set go straight to Start.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PolicyMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_activity);
		// The stored flag is loaded before the check below, so an acceptance saved in an earlier
		// session is seen.
		resume();
		if (Constant.isFirst) {
			Intent i = new Intent(PolicyMain.this, Start.class);
			startActivity(i);
			// finish() does not end onCreate, so the listeners below are still attached before the
			// activity closes.
			finish();
		}
		TextView policyLink = (TextView) findViewById(R.id.txtLostpassword);

		policyLink.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent policyIntent = new Intent(PolicyMain.this,
						PolicyActivity.class);
				startActivity(policyIntent);
			}
		});
		Button acceptButton = (Button) findViewById(R.id.btnFoo);

		acceptButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Constant.isFirst = true;
				Intent result = new Intent(PolicyMain.this, SlidingHelp.class);
				startActivity(result);
				finish();
			}
		});

	}

	@Override
	public void onPause() {
		pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		resume();
		super.onResume();
	}

	void pause() {
		SharedPreferences shref = getSharedPreferences("XX", MODE_PRIVATE);
		SharedPreferences.Editor editor = shref.edit();

		editor.putBoolean("statescan", Constant.isFirst);
		editor.commit();
	}

	void resume() {
		SharedPreferences shref = this.getSharedPreferences("XX", MODE_PRIVATE);

		// When nothing is stored yet, the current in-memory value serves as the default.
		Constant.isFirst = shref.getBoolean("statescan", Constant.isFirst);
	}

}
