/* Stand-in for Google Play Services ads (an ad service that is not rebuilt here): it never has an ad loaded. */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
