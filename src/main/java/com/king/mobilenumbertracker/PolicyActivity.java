package com.king.mobilenumbertracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows the privacy policy page bundled in the assets.
 */
public class PolicyActivity extends Activity {

	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy_main);

		webView = (WebView) findViewById(R.id.webView1);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		// JavaScript is enabled for the asset page.
		settings.setJavaScriptEnabled(true);

		// force all links and new windows to open in the webview instead of the
		// native web browser application
		webView.setWebViewClient(new WebViewClient());

		// Load an URL in the WebView
		webView.loadUrl("file:///android_asset/PrivacyPolicy.htm");
	}

	private class WebViewClient extends android.webkit.WebViewClient {
		// Override page so it's load on my webview only
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The default returns false, so the WebView loads each URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

}
