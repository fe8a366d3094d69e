/*
 * Loads circle codes and descriptions from MobileCircleDatabase and shows the descriptions as a
 * multiple-choice list. It ticks each circle already stored through DBA and checks the radio
 * button whose tag matches the stored position. On save, the ticked circles replace the stored
 * ones, the checked button's tag is written back, and the screen closes. The names and descs lists
 * are matched by index, so list row i stands for names.get(i) and descs.get(i).
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.List;

/**
 * Caller-ID settings: the circles whose calls show the caller toast, saved through DBA, and the
 * toast position, saved as "radio" in "MyPref". PhoneCallReceiver reads both.
 */
public class CallerIdSetting extends Activity {

	ListView circles;
	RadioGroup position;
	List<String> names;
	List<String> descs;
	DBA db;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calleridsetting);

		MobileCircleDatabase dbc = new MobileCircleDatabase(this);
		names = dbc.getAllCircles();
		descs = dbc.getAllCirclesDesc();
		dbc.close();

		circles = (ListView) findViewById(R.id.circles);
		circles.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		circles.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, descs));
		db = new DBA(this);
		db.open();
		List<String> saved = db.getSavedCirclesDesc();
		db.close();
		// A circle counts as saved when its description is among the saved descriptions, so the
		// match is by description, not by code.
		for (int i = 0; i < descs.size(); i++) {
			circles.setItemChecked(i, saved.contains(descs.get(i)));
		}

		// Each radio button's tag is the value PhoneCallReceiver compares: top, middle or bottom.
		position = (RadioGroup) findViewById(R.id.position);
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		// The default "top" applies when no position has been saved yet.
		position.check(position.findViewWithTag(prefs.getString("radio", "top")).getId());

		findViewById(R.id.save).setOnClickListener(new SaveClickListener());
	}

	class SaveClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			db.open();
			// Deleting first makes the save replace the old selection rather than add to it;
			// without it, a circle unticked since the last save would stay saved.
			db.delete_Saved_Circles();
			for (int i = 0; i < descs.size(); i++) {
				if (circles.isItemChecked(i)) {
					db.insertCircle(names.get(i), descs.get(i));
				}
			}
			db.close();
			String radio = (String) findViewById(position.getCheckedRadioButtonId()).getTag();
			prefs.edit().putString("radio", radio).commit();
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
