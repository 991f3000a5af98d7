// Stand-in for Play services' Marker (com.google.android.gms.maps.model), written for this project.
package com.google.android.gms.maps.model;

public final class Marker {
	final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}
}
