/*
 * Hosts a searchable list of places under a header image and title, plus the same row of link
 * images as the other menu screens. onCreate wires the views and listeners, and the caller then
 * supplies content through setListAdapter, setName and setImageBackground. Each change to the
 * search box is trimmed, lowercased and passed to the adapter's search, and a row tap goes to the
 * adapter's clicked, so filtering and navigation both live in BaseListAdapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BaseScreen extends MenuBaseScreen implements View.OnClickListener {

	BaseListAdapter adapter;
	ListView list;
	TextView nameText, noResult;
	ImageView backImage, logoImage, videoImage, instragramImage, twitterImage,
			facebookImage, youtubeImage, municipalityImage;
	RelativeLayout imageLayout;
	EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_screen);
		attachMenu(this);
		nameText = (TextView) findViewById(R.id.base_screen_text_name);
		list = (ListView) findViewById(R.id.base_screen_list);
		imageLayout = (RelativeLayout) findViewById(R.id.base_screen_image_layout);
		backImage = (ImageView) findViewById(R.id.base_screen_image_back);
		facebookImage = (ImageView) findViewById(R.id.base_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.base_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.base_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.base_screen_image_youtube);
		noResult = (TextView) findViewById(R.id.base_screen_text_search_no_result);
		searchEditText = (EditText) findViewById(R.id.base_screen_edittext_search);
		logoImage = (ImageView) findViewById(R.id.base_screen_image_logo);
		municipalityImage = (ImageView) findViewById(R.id.base_screen_image_muncipality);
		videoImage = (ImageView) findViewById(R.id.base_screen_image_videos);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);
		// Both this watcher and the item listener below dereference adapter, so setListAdapter has
		// to run before the user can type or tap a row.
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
				// Lowercasing here is what makes the adapter's match against lowercased headers
				// case-insensitive; trimming means spaces alone count as an empty query and bring
				// back the full list.
				adapter.search(s.toString().trim().toLowerCase());
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				adapter.clicked(position);

			}
		});

	}

	/**
	 * Takes a drawable resource id for the header image area.
	 */
	public void setImageBackground(int id) {
		imageLayout.setBackgroundResource(id);
	}

	public void setListAdapter(BaseListAdapter adapter) {
		this.adapter = adapter;
		list.setAdapter(adapter);
	}

	/**
	 * Takes a string resource id, not literal text.
	 */
	public void setName(int id) {
		nameText.setText(id);
	}

	@Override
	public void onClick(View v) {
		// Null unless a link image was tapped; the back case opens the menu instead and leaves it
		// null.
		String url = null;
		switch (v.getId()) {
		case R.id.base_screen_image_back:
			menu.showMenu();
			break;

		case R.id.base_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.base_screen_image_facebook:
			url = Utils.facebookURL;
			break;

		case R.id.base_screen_image_twitter:
			url = Utils.twitterURL;
			break;

		case R.id.base_screen_image_instragram:
			url = Utils.instragramURL;
			break;

		case R.id.base_screen_image_youtube:
			url = Utils.youtubeURL;
			break;

		case R.id.base_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.base_screen_image_videos:
			url = Utils.VideosURL;
			break;
		}
		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}

	}

	/**
	 * Shows exactly one of the list and the no-result label: true shows the list, false shows the
	 * label.
	 */
	public void toggleWithResult(boolean isResult) {
		if (isResult) {
			list.setVisibility(View.VISIBLE);
			noResult.setVisibility(View.GONE);
		} else {
			noResult.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
	}

}
