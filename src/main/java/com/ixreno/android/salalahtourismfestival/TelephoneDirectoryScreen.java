/*
 * Shows a searchable telephone directory whose category is picked from a spinner, plus image links
 * to outside pages. In onCreate the flag Utils.isEnglish picks English or Arabic arrays for both
 * the spinner labels and the list data, and the category handler checks the same flag again on
 * each selection. Text typed in the search field is trimmed and lowercased, then filtered by
 * TelephoneListAdapter. The adapter reports whether anything matched through its
 * setListandTextViews hook, so toggleWithResult can swap the list for the no-result text. Tapping
 * a row opens the dialer for that row's number, and onClick handles the image links and the back
 * image.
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
import android.widget.Spinner;
import android.widget.TextView;

public class TelephoneDirectoryScreen extends MenuBaseScreen implements
		View.OnClickListener {

	ImageView backImage;
	Spinner spinner;
	ListView telephoneList;
	CustomSpinnerAdapter spinnerAdapter;
	TelephoneListAdapter telephoneAdapter;
	EditText searchEditText;
	ImageView instragramImage, youtubeImage, twitterImage, facebookImage,
			logoImage;

	TextView noResult;
	ImageView spinnerDown, municipalityImage, videoImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telephone_directory_screen);
		attachMenu(this);

		spinner = (Spinner) findViewById(R.id.telephone_directory_screen_spinner);
		backImage = (ImageView) findViewById(R.id.telephone_directory_screen_image_back);
		telephoneList = (ListView) findViewById(R.id.telephone_directory_screen_list);
		searchEditText = (EditText) findViewById(R.id.telephone_directory_screen_edittext_search);
		spinnerDown = (ImageView) findViewById(R.id.telephone_directory_screen_spinner_selector);
		noResult = (TextView) findViewById(R.id.telephone_directory_screen_text_search_no_result);

		logoImage = (ImageView) findViewById(R.id.telephone_screen_image_logo);
		facebookImage = (ImageView) findViewById(R.id.telephone_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.telephone_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.telephone_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.telephone_screen_image_youtube);
		municipalityImage = (ImageView) findViewById(R.id.telephone_screen_image_muncipality);
		videoImage = (ImageView) findViewById(R.id.telephone_screen_image_videos);

		// All eight images share this activity as their listener, and onClick tells them apart by
		// view id.
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// The flag is read here only to pick the spinner labels and the starting list; the
		// category handler below reads it again on every selection.
		if (Utils.isEnglish) {

			spinnerAdapter = new CustomSpinnerAdapter(this,
					R.layout.spinner_row, Utils.directoryNamesEnglish);
			spinner.setAdapter(spinnerAdapter);

			// This anonymous subclass overrides the adapter's empty hook so each search outcome
			// reaches toggleWithResult. The starting data is the municipality arrays, which the
			// spinner listener replaces once a position is selected.
			telephoneAdapter = new TelephoneListAdapter(this,
					Utils.dhofarMunicipalityNameEnglish,
					Utils.dhofarMunicipalityNumberEnglish) {
				@Override
				public void setListandTextViews(boolean status) {
					super.setListandTextViews(status);
					toggleWithResult(status);
				}
			};

			telephoneList.setAdapter(telephoneAdapter);

		} else {

			spinnerAdapter = new CustomSpinnerAdapter(this,
					R.layout.spinner_row, Utils.directoryNamesArabic);
			spinner.setAdapter(spinnerAdapter);

			// Same hook override as the English branch, built over the Arabic arrays.
			telephoneAdapter = new TelephoneListAdapter(this,
					Utils.dhofarMunicipalityNameArabic,
					Utils.dhofarMunicipalityNumberArabic) {
				@Override
				public void setListandTextViews(boolean status) {
					super.setListandTextViews(status);
					toggleWithResult(status);
				}
			};

			telephoneList.setAdapter(telephoneAdapter);
		}

		telephoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The position is that of the visible row, which the adapter maps to its filtered
				// list while a search is active.
				telephoneAdapter.intiatCall(position);
			}
		});

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(android.widget.AdapterView<?> adapterView,
					View view, int position, long id) {

				// Each position from 0 to 4 maps to one category's name and number arrays in the
				// current language, and any other position leaves the list as it is. setData
				// reruns an active search, so the typed filter still applies after a category
				// change.
				switch (position) {
				case 0:
					if (Utils.isEnglish) {
						telephoneAdapter.setData(
								Utils.directoryInformationNameEnglish,
								Utils.directoryInformationNumberEnglish);
					} else {
						telephoneAdapter.setData(
								Utils.directoryInformationNameArabic,
								Utils.directoryInformationNumberArabic);
					}
					break;

				case 1:
					if (Utils.isEnglish) {
						telephoneAdapter.setData(
								Utils.dhofarMunicipalityNameEnglish,
								Utils.dhofarMunicipalityNumberEnglish);
					} else {
						telephoneAdapter.setData(
								Utils.dhofarMunicipalityNameArabic,
								Utils.dhofarMunicipalityNumberArabic);
					}

					break;
				case 2:
					if (Utils.isEnglish) {
						telephoneAdapter.setData(Utils.policeStationNameEnglish,
								Utils.policeStationNumberEnglish);
					} else {
						telephoneAdapter.setData(Utils.policeStationNameArabic,
								Utils.policeStationNumberArabic);
					}
					break;
				case 3:
					if (Utils.isEnglish) {
						telephoneAdapter.setData(
								Utils.medicalServiceNameEnglish,
								Utils.medicalServiceNumberEnglish);
					} else {
						telephoneAdapter.setData(
								Utils.medicalServiceNameArabic,
								Utils.medicalServiceNumberArabic);
					}
					break;
				case 4:
					if (Utils.isEnglish) {
						telephoneAdapter.setData(Utils.emergencyNameEnglish,
								Utils.emergencyNumberEnglish);
					} else {
						telephoneAdapter.setData(Utils.emergencyNameArabic,
								Utils.emergencyNumberArabic);
					}
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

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
				// Lowercasing here is what makes matching case-insensitive, since the adapter
				// lowercases only the names and numbers. For example, a typed " Ab " is searched
				// as "ab" and matches a name containing "AB".
				telephoneAdapter.search(s.toString().trim().toLowerCase());
			}
		});

		// Gives starting focus to the back image instead of the search field.
		backImage.requestFocus();
	}

	/**
	 * Search calls this with true first and with false only when a non-empty keyword matched
	 * nothing. After each call exactly one of the list and the no-result text is visible.
	 */
	public void toggleWithResult(boolean status) {
		if (status) {
			telephoneList.setVisibility(View.VISIBLE);
			noResult.setVisibility(View.GONE);
		} else {
			noResult.setVisibility(View.VISIBLE);
			telephoneList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		
		// Stays null in the back and spinner-selector cases, which act in place, so only the link
		// images open a browser.
		String url = null;
		
		switch (v.getId()) {
		
		case R.id.telephone_screen_image_facebook:
			url = Utils.facebookURL;
			break;
		case R.id.telephone_screen_image_twitter:
			url = Utils.twitterURL;
			break;
		case R.id.telephone_screen_image_instragram:
			url = Utils.instragramURL;
			break;
		case R.id.telephone_screen_image_youtube:
			url = Utils.youtubeURL;
			break;
		case R.id.telephone_screen_image_logo:
			url = Utils.HomeURL;
			break;
		case R.id.telephone_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;
		case R.id.telephone_directory_screen_image_back:
			// Opens the menu from the base screen rather than finishing the activity.
			menu.showMenu();
			break;
		case R.id.telephone_directory_screen_spinner_selector:
			// Opens the spinner's dropdown as if the spinner itself had been tapped.
			spinner.performClick();
			break;
		case R.id.telephone_screen_image_videos:
			url = Utils.VideosURL;
			break;
		}
		
		if(url != null)
		{
			// ACTION_VIEW lets the system choose an app to show the parsed address.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		}
	}
}
