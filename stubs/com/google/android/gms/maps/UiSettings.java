/* Stand-in for Google Maps (a renderer that is not rebuilt here): it draws nothing and keeps what it is told. */
package com.google.android.gms.maps;

public class UiSettings {
	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}
}
