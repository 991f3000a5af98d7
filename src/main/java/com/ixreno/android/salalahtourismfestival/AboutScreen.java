/*
 * Shows the about page and turns its images into links. onCreate inflates the layout, attaches the
 * menu and registers this activity as the one click listener for all eight images. onClick then
 * maps the tapped view's id to a URL held in Utils and opens it with an ACTION_VIEW intent. The
 * back image is the exception: it opens the menu instead of a page.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class AboutScreen extends MenuBaseScreen implements View.OnClickListener {

	ImageView backImage, logoImage, instragramImage, twitterImage,
			facebookImage, youtubeImage, municipalityImage, videosImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_screen);
		attachMenu(this);
		backImage = (ImageView) findViewById(R.id.about_screen_image_back);
		logoImage = (ImageView) findViewById(R.id.about_screen_image_logo);
		facebookImage = (ImageView) findViewById(R.id.about_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.about_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.about_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.about_screen_image_youtube);
		municipalityImage = (ImageView) findViewById(R.id.about_screen_image_muncipality);
		videosImage = (ImageView) findViewById(R.id.about_screen_image_videos);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videosImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays null for the back image or any unlisted id, which is how the check after the
		// switch skips launching a browser.
		String url = null;

		switch (v.getId()) {
		case R.id.about_screen_image_back:
			menu.showMenu();
			break;

		case R.id.about_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.about_screen_image_facebook:
			url = Utils.facebookURL;
			break;

		case R.id.about_screen_image_twitter:
			url = Utils.twitterURL;
			break;

		case R.id.about_screen_image_instragram:
			url = Utils.instragramURL;
			break;

		case R.id.about_screen_image_youtube:
			url = Utils.youtubeURL;
			break;

		case R.id.about_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.about_screen_image_videos:
			url = Utils.VideosURL;
			break;
		}
		// Only a case that assigned a URL reaches here; Uri.parse does not validate the string, so
		// the Utils value goes as is to whichever app handles ACTION_VIEW.
		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}
	}
}
