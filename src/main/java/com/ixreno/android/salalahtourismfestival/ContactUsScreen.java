/*
 * Offers a suggestion form plus the shared header links. onClick sends the back image to the menu
 * and the link images to URLs from Utils opened in a browser. The submit button opens an email
 * composer addressed to Utils.emailID, with the trimmed suggestion as body and a localized
 * subject. Blank input produces a toast instead of any intent.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class ContactUsScreen extends MenuBaseScreen implements View.OnClickListener {

	ImageView backImage, logoImage, instragramImage, twitterImage,
			facebookImage, youtubeImage, municipalityImage, videoImage;
	EditText suggestionEditText;
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_screen);
		attachMenu(this);
		backImage = (ImageView) findViewById(R.id.contact_screen_image_back);
		logoImage = (ImageView) findViewById(R.id.contact_screen_image_logo);
		facebookImage = (ImageView) findViewById(R.id.contact_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.contact_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.contact_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.contact_screen_image_youtube);
		municipalityImage = (ImageView) findViewById(R.id.contact_screen_image_muncipality);
		suggestionEditText = (EditText) findViewById(R.id.contact_us_screen_edittext_suggestion);
		submitButton = (Button) findViewById(R.id.contact_us_screen_button_submit);
		videoImage = (ImageView) findViewById(R.id.contact_screen_image_videos);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		videoImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Assigned only by the link-image cases; back and submit leave it null.
		String url = null;

		switch (v.getId()) {
		case R.id.contact_screen_image_back:
			menu.showMenu();
			break;

		case R.id.contact_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.contact_us_screen_button_submit:
			// Trimming first means input made only of whitespace counts as empty and gets the
			// toast.
			String suggestion = suggestionEditText.getText().toString().trim();
			if (suggestion != null && suggestion.length() != 0) {
				// ACTION_SENDTO with a mailto: URI goes to apps registered for the mailto scheme,
				// typically email clients.
				Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						getResources().getString(R.string.suggestion));
				intent.putExtra(android.content.Intent.EXTRA_TEXT, suggestion);
				intent.setData(Uri.parse("mailto:" + Utils.emailID));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}else{
				Toast.makeText(this, getResources().getString(R.string.enter_suggestion), Toast.LENGTH_LONG).show();
			}
			// The submit case leaves url null, so the browser launch below is skipped.
			break;

		case R.id.contact_screen_image_facebook:
			url = Utils.facebookURL;
			break;

		case R.id.contact_screen_image_twitter:
			url = Utils.twitterURL;
			break;

		case R.id.contact_screen_image_instragram:
			url = Utils.instragramURL;
			break;

		case R.id.contact_screen_image_youtube:
			url = Utils.youtubeURL;
			break;

		case R.id.contact_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.contact_screen_image_videos:
			url = Utils.VideosURL;
			break;

		}
		// Opens the chosen link with ACTION_VIEW in whichever app handles it.
		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}
	}

}
