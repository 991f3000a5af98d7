/*
 * Shows one item's detail: a heading, a description, an image carousel and an optional location
 * link, all read in onCreate from the launching Intent's extras. The image resource ids in images
 * feed both the FlowCoverAdapter and the full-size dialog opened by a carousel tap, so a tapped
 * position indexes the same array in each. Header icons route through onClick, which opens a web
 * page in the browser or, for the back icon, the inherited menu.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

public class ExpandScreen extends MenuBaseScreen implements View.OnClickListener {

	FancyCoverFlow coverFlow;
	FlowCoverAdapter adapter;
	int images[];
	TextView headingText;
	TextView descriptionText;
	ImageView backImage;
	ImageView locationImage;
	ImageView facebookImage;
	ImageView twitterImage;
	ImageView instragramImage;
	ImageView youtubeImage;
	ImageView logoImage;
	ImageView municipalityImage;
	ImageView videoImage;
	String location;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expand_screen);
		// Adds menu
		attachMenu(this);

		// Extras are read by the Utils key names. key_image must hold drawable resource ids, since
		// the adapter decodes them as resources.
		String name = getIntent().getStringExtra(Utils.key_name);
		String desc = getIntent().getStringExtra(Utils.key_desc);
		images = getIntent().getIntArrayExtra(Utils.key_image);
		location = getIntent().getStringExtra(Utils.key_location);
		coverFlow = (FancyCoverFlow) findViewById(R.id.expand_screen_fancyCoverFlow);
		headingText = (TextView) findViewById(R.id.expand_screen_text_heading);
		descriptionText = (TextView) findViewById(R.id.expand_screen_text_desc);
		locationImage = (ImageView) findViewById(R.id.expand_screen_image_location);
		backImage = (ImageView) findViewById(R.id.expand_screen_image_back);
		logoImage = (ImageView) findViewById(R.id.expand_screen_image_logo);
		facebookImage = (ImageView) findViewById(R.id.expand_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.expand_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.expand_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.expand_screen_image_youtube);
		municipalityImage = (ImageView) findViewById(R.id.expand_screen_image_muncipality);
		videoImage=(ImageView)findViewById(R.id.expand_screen_image_videos);

		logoImage.setOnClickListener(this);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// A null or empty location hides the location icon. Otherwise the field is parsed as a URI
		// when the icon is tapped and opened with ACTION_VIEW.
		if (location != null && location.length() != 0) {
			locationImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(location));
					startActivity(browserIntent);
				}
			});
		} else {
			locationImage.setVisibility(View.GONE);
		}

		headingText.setText(name);
		descriptionText.setText(desc);

		// The adapter works out each carousel image's size from the screen width when it is built.
		adapter = new FlowCoverAdapter(this, images);

		coverFlow.setAdapter(adapter);

		coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tap builds a fresh dialog and stores it in dialog. The exit icon's listener
				// reads that field when pressed, so it dismisses the dialog being shown.
				dialog = new Dialog(ExpandScreen.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.fullscreen_dialog);
				// The transparent window background leaves only the fullscreen_dialog layout
				// visible around the image.
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				ImageView image = (ImageView) dialog
						.findViewById(R.id.fullscreen_dialog_image_main);
				image.setImageResource(images[position]);
				ImageView imageExit = (ImageView) dialog
						.findViewById(R.id.fullscreen_dialog_image_exit);
				imageExit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();

			}
		});
	}

	@Override
	public void onClick(View v) {
		// url stays null only for the back icon, which opens the menu; every other handled icon
		// opens its Utils URL in the browser.
		String url = null;

		switch (v.getId()) {
		case R.id.expand_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.expand_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.expand_screen_image_back:
			menu.showMenu();
			break;

		case R.id.expand_screen_image_facebook:
			url = Utils.facebookURL;
			break;

		case R.id.expand_screen_image_twitter:
			url = Utils.twitterURL;
			break;
		case R.id.expand_screen_image_instragram:
			url = Utils.instragramURL;
			break;
		case R.id.expand_screen_image_youtube:
			url = Utils.youtubeURL;
			break;
		case R.id.expand_screen_image_videos:
			url = Utils.VideosURL;
			break;
		}

		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}

	}

}
