/*
 * Builds the places screen. It binds the search box, the list, the no-result text and the social,
 * logo, municipality, video and back images, then installs a PlaceListAdapter with the arrays for
 * the current language. Each edit to the search box is lowercased and passed to the adapter's
 * search; the adapter's visibility hook is overridden here to show either the list or the
 * no-result text. Tapping a row lets the adapter open the details screen. Tapping an image either
 * opens a web page or, for the back image, shows the menu.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class PlaceScreen extends MenuBaseScreen implements View.OnClickListener {

	PlaceListAdapter adapter;
	ListView list;
	EditText searchEditText;
	TextView noResult;
	ImageView instragramImage, facebookImage, twitterImage, youtubeImage,
			backImage, logoImage;
	ImageView municipalityImage, videoImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_to_visit_screen);
		attachMenu(this);

		list = (ListView) findViewById(R.id.base_screen_list);
		backImage = (ImageView) findViewById(R.id.place_screen_image_back);
		searchEditText = (EditText) findViewById(R.id.place_screen_edittext_search);
		logoImage = (ImageView) findViewById(R.id.place_screen_image_logo);
		noResult = (TextView) findViewById(R.id.place_screen_text_search_no_result);
		facebookImage = (ImageView) findViewById(R.id.place_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.place_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.place_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.place_screen_image_youtube);
		municipalityImage = (ImageView) findViewById(R.id.place_screen_image_muncipality);
		videoImage = (ImageView) findViewById(R.id.place_screen_image_videos);

		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// The watcher reads the adapter field only when the text changes, so it is enough that the
		// adapter is assigned later in this method, before any edit.
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Lowercasing here matches the adapter's comparison against lowercased names.
				adapter.search(s.toString().toLowerCase());
			}
		});

		// The two branches differ only in the name and description arrays; both overrides toggle
		// the same pair of views.
		if (Utils.isEnglish) {
			adapter = new PlaceListAdapter(this, Utils.placeNewImage,
					Utils.placeNameEnglish, Utils.placeDescriptionEnglish,
					Utils.placeLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);
					// true shows the list and hides the message, and false does the reverse. GONE
					// is used so the hidden view takes no layout space.
					if (result == true) {
						list.setVisibility(View.VISIBLE);
						noResult.setVisibility(View.GONE);
					} else {
						noResult.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
					}
				}
			};
		} else {
			adapter = new PlaceListAdapter(this, Utils.placeNewImage,
					Utils.placeNameArabic, Utils.placeDescriptionArabic,
					Utils.placeLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);
					if (result == true) {
						list.setVisibility(View.VISIBLE);
						noResult.setVisibility(View.GONE);
					} else {
						noResult.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
					}
				}
			};
		}
		list.setAdapter(adapter);
		// The raw position goes to the adapter, which maps it onto either the full data or the
		// filtered data.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				adapter.clicked(position);
			}
		});
		backImage.requestFocus();
	}

	@Override
	public void onClick(View v) {
		// url stays null for the back image and for any unlisted view, so the check below starts
		// no browser for them.
		String url = null;
		switch (v.getId()) {
		case R.id.place_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;
		case R.id.place_screen_image_logo:
			url = Utils.HomeURL;
			break;
		case R.id.place_screen_image_back:
			menu.showMenu();
			break;
		case R.id.place_screen_image_facebook:
			url = Utils.facebookURL;
			break;
		case R.id.place_screen_image_twitter:
			url = Utils.twitterURL;
			break;
		case R.id.place_screen_image_instragram:
			url = Utils.instragramURL;
			break;
		case R.id.place_screen_image_youtube:
			url = Utils.youtubeURL;
			break;
		case R.id.place_screen_image_videos:
			url = Utils.VideosURL;
			break;
		default:
			break;
		}

		if (url != null){
			// Hands the URL to whichever installed app handles ACTION_VIEW for it.
			Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW,
			        Uri.parse(url));
			startActivity(browserIntent);
		}
	}
}
