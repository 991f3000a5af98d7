// Stand-in for Play services' GoogleMap (com.google.android.gms.maps), written for this project: no rendering,
// it keeps the markers and the camera and writes them as text into its fragment's TextView.
package com.google.android.gms.maps;

import java.util.ArrayList;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
	ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	LatLng target = new LatLng(0, 0);
	float zoom = 2;
	TextView view;

	public interface CancelableCallback {
		void onFinish();
	}

	public void clear() {
		markers.clear();
		render();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
		render();
	}

	/**
	 * Applies the camera at once and calls onFinish before returning; the library animates over
	 * durationMs and calls back later.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		target = update.target;
		zoom = update.zoom;
		render();
		if (callback != null)
			callback.onFinish();
	}

	void render() {
		if (view == null)
			return;
		StringBuilder sb = new StringBuilder();
		for (MarkerOptions m : markers)
			sb.append("Marker: ").append(m.getTitle()).append(" at ").append(m.getPosition()).append('\n');
		sb.append("Camera: ").append(target).append(" zoom ").append(zoom);
		view.setText(sb.toString());
	}
}
