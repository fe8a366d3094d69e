/* Stand-in for Google Play Services ads (an ad service that is not rebuilt here): it never has an ad loaded. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
