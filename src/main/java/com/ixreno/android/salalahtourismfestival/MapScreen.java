/*
 * Shows a Google map centred on Dhofar with a marker, plus a sliding side menu that moves between
 * the app's screens. Header images open social and web pages in the browser. onCreate builds the
 * menu and wires the image clicks. It asks for the map only when Google Play services reports
 * success; otherwise it shows a "no map" text. Menu taps start the chosen screen and finish this
 * one, while header taps go through onClick.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MapScreen extends FragmentActivity implements View.OnClickListener {
	/**
	 * Stays null when Play services is unavailable or the fragment returns no map, so the marker
	 * and camera code is guarded by a null check.
	 */
	GoogleMap map;
	SlidingMenu menu;
	ListView menuList;
	/**
	 * The list row tapped last, kept so that its highlight can be reset when another row is
	 * picked.
	 */
	View selectedView;
	ImageView municipalityImage, backImage, logoImage, twitterImage, facebookImage, instragramImage, youtubeImage,
			videoImage;
	TextView noMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_screen);

		menu = new SlidingMenu(this);
		// The menu slides in from the left for English and from the right for Arabic.
		if (Utils.isEnglish)
			menu.setMode(SlidingMenu.LEFT);
		else
			menu.setMode(SlidingMenu.RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setMenu(R.layout.slider_layout);
		// SLIDING_CONTENT slides only the activity content with the menu and leaves the window
		// decor in place.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menuList = (ListView) menu.findViewById(R.id.slider_layout_menu_list);
		noMap = (TextView) findViewById(R.id.map_screen_text_no_map);

		backImage = (ImageView) findViewById(R.id.map_screen_image_back);
		logoImage = (ImageView) findViewById(R.id.map_screen_image_logo);
		twitterImage = (ImageView) findViewById(R.id.map_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.map_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.map_screen_image_youtube);
		backImage = (ImageView) findViewById(R.id.map_screen_image_back);
		facebookImage = (ImageView) findViewById(R.id.map_screen_image_facebook);
		municipalityImage = (ImageView) findViewById(R.id.map_screen_image_muncipality);
		videoImage = (ImageView) findViewById(R.id.map_screen_image_videos);

		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// The map is requested only when checkService returns true, and getMap can still return
		// null.
		if (checkService())
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		else
			noMap.setVisibility(View.VISIBLE);

		if (map != null) {
			map.clear();
			map.addMarker(new MarkerOptions().position(new LatLng(Utils.dhofarLat, Utils.dhofarLong)).title(
					getResources().getString(R.string.dhofar)));

			// Zooms to level 8.5 with a 4000 ms animation and no completion callback.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Utils.dhofarLat, Utils.dhofarLong), 8.5f),
					4000, null);

		}

		MenuListAdapter listAdapter = new MenuListAdapter(this, Utils.menuImages, Utils.menuNames);
		menuList.setAdapter(listAdapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Highlights the tapped row and returns the previous row to the darker colour, so
				// only one row looks selected.
				view.setBackgroundColor(getResources().getColor(R.color.transparent_white));
				if (selectedView != null)
					selectedView.setBackgroundColor(getResources().getColor(R.color.transparent_black_darker));

				selectedView = view;
				Intent intent = null;
				// Positions 0 to 10 map to the menu entries in the order of Utils.menuNames.
				// Position 4 starts a new copy of this screen. Any other position leaves intent
				// null, so nothing starts.
				switch (position) {
				case 0:
					intent = new Intent(MapScreen.this, PlaceScreen.class);
					break;
				case 1:
					intent = new Intent(MapScreen.this, RestaurantDetailScreen.class);
					break;
				case 2:
					intent = new Intent(MapScreen.this, HotelDetailScreen.class);
					break;
				case 3:
					intent = new Intent(MapScreen.this, ShoppingDetailScreen.class);
					break;
				case 4:
					intent = new Intent(MapScreen.this, MapScreen.class);
					break;
				case 5:
					intent = new Intent(MapScreen.this, EventsScreen.class);
					break;
				case 6:
					intent = new Intent(MapScreen.this, TelephoneDirectoryScreen.class);
					break;
				case 7:
					intent = new Intent(MapScreen.this, WeatherScreen.class);
					break;
				case 8:
					intent = new Intent(MapScreen.this, CurrencyScreen.class);
					break;
				case 9:
					intent = new Intent(MapScreen.this, ContactUsScreen.class);
					break;
				case 10:
					intent = new Intent(MapScreen.this, AboutScreen.class);
					break;
				}
				if (intent != null) {
					MapScreen.this.startActivity(intent);
					// Finishing this screen stops menu hops from piling screens onto the back
					// stack.
					MapScreen.this.finish();
				}
			}

		});

	}

	public boolean checkService() {
		// Any status other than SUCCESS counts as unavailable, including statuses the user could
		// resolve.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (status == ConnectionResult.SUCCESS)
			return true;
		else
			return false;
	}

	@Override
	public void onClick(View v) {
		// The back image is the only listed view with no URL; it opens the side menu instead of a
		// browser.
		String url = null;
		switch (v.getId()) {
		case R.id.map_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.map_screen_image_back:
			menu.showMenu();
			break;

		case R.id.map_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.map_screen_image_facebook:
			url = Utils.facebookURL;
			break;
		case R.id.map_screen_image_twitter:
			url = Utils.twitterURL;
			break;
		case R.id.map_screen_image_instragram:
			url = Utils.instragramURL;
			break;
		case R.id.map_screen_image_youtube:
			url = Utils.youtubeURL;
			break;

		case R.id.map_screen_image_videos:
			url = Utils.VideosURL;
			break;
		}

		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		}
	}

}
