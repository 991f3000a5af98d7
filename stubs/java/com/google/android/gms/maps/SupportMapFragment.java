// Stand-in for Play services' SupportMapFragment (com.google.android.gms.maps), written for this project:
// its view is a TextView describing the map's markers and camera.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
	GoogleMap map = new GoogleMap();

	/**
	 * Never null here, even before onCreateView, unlike the library's getMap.
	 */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		map.view = new TextView(inflater.getContext());
		map.render();
		return map.view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		map.view = null;
	}
}
