// Stand-in for Play services' LatLng (com.google.android.gms.maps.model), written for this project.
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude, longitude;

	public LatLng(double latitude, double longitude) {
		// Kept as given; library clamps and wraps.
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String toString() {
		return "(" + latitude + ", " + longitude + ")";
	}
}
