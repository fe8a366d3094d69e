/*
 * Shows a full-screen form where a three-character number prefix is looked up, and presents the
 * result in a dialog. onCreate copies the bundled database from the assets into the databases
 * folder when it is missing, and only then creates the DataHelper that onClick queries. onClick
 * builds the result text, stores it in the static Constant.TXT_VALUE and calls track, which reads
 * that field back into the dialog's text view.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MobileLocater2 extends Activity implements OnClickListener {
	DataHelper dataHelper;
	private String TAG = "MobileNoLocater";
	private EditText mEditText;
	Button mGetLocation;
	private TextView output, txt;
	Context context;
	private ImageView mImgvView = null;
	private ImageView logo;
	private static final String DB_NAME = "mobileNumberfinderdatabase";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView; the platform rejects it once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.mobile);

		mGetLocation = (Button) findViewById(R.id.button1);
		mGetLocation.setOnClickListener(this);
		mGetLocation.requestFocus();
		mEditText = (EditText) findViewById(R.id.editText1);
		output = (TextView) findViewById(R.id.out_text);

		mImgvView = (ImageView) findViewById(R.id.imageView1);
		mImgvView.setVisibility(View.INVISIBLE);

		// createNewDatabase reads this field, so it must be set before the copy below or the copy
		// fails with a NullPointerException.
		context = this.getApplicationContext();

		// Copy the bundled database from the assets if it is not there yet
		if (!getDatabasePath(DB_NAME).exists()) {
			this.createNewDatabase();
		}

		Log.i(TAG, "onCreate");
		dataHelper = new DataHelper(this);
	}
	
	// Copies the bundled database from the assets into the app's databases folder
	public void createNewDatabase() {
		InputStream in;
		try {
			in = context.getAssets().open("mobileNumberfinderdatabase");

			// mkdir creates only the last folder level and creates nothing if the parent is
			// missing.
			File dbFolder = context.getDatabasePath(DB_NAME).getParentFile();
			if (!dbFolder.isDirectory())
				dbFolder.mkdir();

			File dbFile = context.getDatabasePath(DB_NAME);
			// An existing file is left as it is and nothing is copied.
			if (!dbFile.exists()) {
				OutputStream out = new FileOutputStream(dbFile);

				byte[] buffer = new byte[1024];

				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.flush();
				out.close();
				in.close();
			}

		} catch (IOException e) {
			// A failed copy is only printed, so onCreate carries on and creates the DataHelper
			// without the file.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

		final StringBuilder builder = new StringBuilder();
		String s = null;
		int count = 0;

		if (v.getId() == R.id.button1) {

			s = mEditText.getText().toString();

			builder.append("\n" + "Mobile Number : " + s + "\n");

			// Only input of exactly three characters is looked up, for example "987"; "98765" or
			// an empty field gives "Wrong Number:" instead.
			if (s.length() == 3) {

				List<String> column_names = dataHelper.selectStateOperator(s);

				for (String cn : column_names) {
					builder.append(cn + "\n");

					++count;
				}

				// count stays 0 when selectStateOperator returns no entries, so the text says Not
				// available.
				if (count == 0) {
					builder.append("Not available :" + "\n");
					mImgvView.setVisibility(View.INVISIBLE);
				}

			} else {
				builder.append("Wrong Number:" + "\n");
				mImgvView.setVisibility(View.INVISIBLE);
			}
			// track reads the text back from this static field, so it must be set before that
			// call.
			Constant.TXT_VALUE = builder.toString();

			track();
		}

	}

	public void track() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogphone);
		dialog.setCanceledOnTouchOutside(false);

		txt = (TextView) dialog.findViewById(R.id.textView);
		txt.setText(Constant.TXT_VALUE);

		logo = (ImageView) dialog.findViewById(R.id.iv);

		Button btn = (Button) dialog.findViewById(R.id.back);

		btn.setOnClickListener(new DialogDismissListener(dialog));

		dialog.show();

	}

	class DialogDismissListener implements OnClickListener {
		private final Dialog dialog;

		DialogDismissListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back finishes the activity; returning false reports the key event as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}

}
