/*
 * Downloads a text file in the background from the URL given as the first parameter. On the UI
 * thread it then splits the text on '&' into Constant.link and asks Start to load the first link
 * into the given image view. Download errors are caught, so onPostExecute still runs with whatever
 * text was read.
 */
package com.king.mobilenumbertracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadTextFile extends AsyncTask<String, Integer, Void> implements
		Serializable {

	public String text = "";
	public Start mStart;
	public TextView txtview;
	public Activity context;
	public ProgressDialog pd;
	public boolean isGotoMenuState ;

	
    public ImageView _mImg_view;

	public ReadTextFile(Start obj, boolean isState, ImageView image_view) {
		this._mImg_view = image_view;
		mStart = obj;
		isGotoMenuState=isState;
		
	}

	@Override
	protected Void doInBackground(String... params) {
		try {

			HttpURLConnection urlConnection = (HttpURLConnection) new URL(
					params[0]).openConnection();
			InputStream in = urlConnection.getInputStream();

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line = null;

			while ((line = reader.readLine()) != null) {

				// Lines are joined without separators: "a&b" followed by "c" becomes "a&bc".
				text += line;

			}
			reader.close();
		} catch (Exception e) {

			e.printStackTrace();
			if (pd != null)
				pd.dismiss();

		}
		return null;
	}

	protected void onPostExecute(Void result) {

		String[] split_data = text.split("&");

		// Cleared first so entries from an earlier download do not remain.
		Constant.link.clear();
		for (int i = 0; i < split_data.length; i++) {

			Constant.link.add(split_data[i]);

		}

		mStart.LoadExitImage(Constant.link.get(0), _mImg_view);

	}
}
