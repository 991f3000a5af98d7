/*
 * Lets the user choose English or Arabic before entering the app, and opens web pages from the
 * logo and municipality images. Each tap goes through onClick. A language button sets the app
 * locale and the shared Utils.isEnglish flag, then starts HomeScreen. An image builds a URL for a
 * browser view intent. setLocale runs before HomeScreen starts, so the new screen loads its
 * resources in the chosen language.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Locale;

public class LanguageScreen extends Activity implements View.OnClickListener {
	/**
	 * Holds the Locale most recently built by setLocale.
	 */
	Locale lacale;
	ImageView logoImage, municipalityImage;
	Button englishButton, arabicbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.language_screen);

		logoImage = (ImageView) findViewById(R.id.language_screen_image_logo);
		municipalityImage = (ImageView) findViewById(R.id.language_screen_image_muncipality);
		englishButton = (Button) findViewById(R.id.language_screen_button_english);
		arabicbutton = (Button) findViewById(R.id.language_screen_button_arabic);

		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		englishButton.setOnClickListener(this);
				arabicbutton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The switch sets at most one of url and intent. A view id it does not list leaves both
		// null, so the tap does nothing.
		String url = null;

		Intent intent = null;

		switch (v.getId()) {
		case R.id.language_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;
		case R.id.language_screen_image_logo:
			url = Utils.HomeURL;
			break;
		case R.id.language_screen_button_english:
			this.setLocale("en");
			// Other screens read Utils.isEnglish; MapScreen and MenuBaseScreen use it to choose
			// which side the sliding menu comes from.
			Utils.isEnglish = true;
			intent = new Intent(this, HomeScreen.class);
			break;
		case R.id.language_screen_button_arabic:
			this.setLocale("ar");
			Utils.isEnglish = false;
			intent = new Intent(this, HomeScreen.class);
			break;
		}

		if (intent != null)
			this.startActivity(intent);

		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		}
	}

	public void setLocale(String lang)

	{

		lacale = new Locale(lang);

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// Changing the shared Resources configuration affects resources loaded after this point,
		// not views that are already inflated.
		conf.locale = lacale;
		res.updateConfiguration(conf, dm);
	}

}
