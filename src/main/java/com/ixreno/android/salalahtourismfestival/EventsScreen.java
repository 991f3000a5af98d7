/*
 * Shows the festival's events in a searchable list loaded from a SOAP web service. onCreate binds
 * the header icons to onClick, which opens a web page or the inherited menu, attaches a search
 * watcher, and then starts the getEventDetails task. The task checks connectivity and shows a
 * progress dialog before the request. When the result returns, it removes that dialog and then
 * shows an error alert, a no-result label, or the list. The adapter field stays null until a
 * non-empty list arrives, and the search watcher and row clicks depend on that.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class EventsScreen extends MenuBaseScreen implements View.OnClickListener {

	ImageView backImage;
	ImageView facebookImage;
	ImageView twitterImage;
	ImageView instragramImage;
	ImageView youtubeImage;
	ImageView logoImage;
	ImageView municipalityImage;
	ImageView videoImage;
	ListView eventList;
	EditText searchEditText;
	TextView noResult;
	ProgressDialog progressDialog;
	AlertDialog alert;
	EventsListAdapter adapter;
	List<Event> events;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_screen);

		// Adds menu
		attachMenu(this);

		backImage = (ImageView) findViewById(R.id.event_screen_image_back);
		facebookImage = (ImageView) findViewById(R.id.event_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.event_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.event_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.event_screen_image_youtube);

		eventList = (ListView) findViewById(R.id.event_screen_list);

		searchEditText = (EditText) findViewById(R.id.event_screen_edittext_search);

		logoImage = (ImageView) findViewById(R.id.event_screen_image_logo);

		municipalityImage = (ImageView) findViewById(R.id.event_screen_image_muncipality);

		noResult = (TextView) findViewById(R.id.event_screen_text_search_no_result);
		
		videoImage=(ImageView)findViewById(R.id.event_screen_image_videos);

		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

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

				// The adapter only exists once events have been loaded
				if (adapter != null) {
					// Queries are trimmed and lower-cased before filtering, so "  Music " is
					// searched as "music".
					adapter.search(s.toString().trim().toLowerCase());
				}
				
			}
		});
		
		// The task is started last so that every view it touches in onPostExecute is already
		// bound.
		new getEventDetails().execute();
		

	}

	@Override
	public void onClick(View v) {
		// Only the back icon leaves url null, because it opens the menu instead of a browser page.
		String url = null;
		switch (v.getId()) {
		case R.id.event_screen_image_muncipality:
			url = Utils.MunicipalityURL;
			break;

		case R.id.event_screen_image_back:
			menu.showMenu();
			break;

		
		case R.id.event_screen_image_logo:
			url = Utils.HomeURL;
			break;

		case R.id.event_screen_image_facebook:
			url = Utils.facebookURL;
			break;

		case R.id.event_screen_image_twitter:
			url = Utils.twitterURL;
			break;
		case R.id.event_screen_image_instragram:
			url = Utils.instragramURL;
			break;
		case R.id.event_screen_image_youtube:
			url = Utils.youtubeURL;
			break;
		case R.id.event_screen_image_videos:
			url = Utils.VideosURL;
			break;	
		}

		if (url != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}

	}

	class getEventDetails extends AsyncTask<Void, Void, List<Event>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// When offline, isConnected has already shown the no-network alert. Cancelling before
			// execution keeps doInBackground from running and makes AsyncTask deliver onCancelled
			// instead of onPostExecute, so no progress dialog or second alert appears.
			if (isConnected()) {
				showProgressDialog();
			} else {
				cancel(true);
			}
		}

		@Override
		protected List<Event> doInBackground(Void... params) {
			SoapHelper helper = new SoapHelper();
			LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
			List<Event> list;
			try {
				// The request sends an empty parameter map. Any exception from the call or from
				// parseEvent is caught and becomes a null result, which onPostExecute reports as a
				// general error alert.
				SoapObject result = helper.getSoapRequest(
						Utils.NameSpace,
						Utils.EventsMethodName,
						Utils.soapURL,
						Utils.EventSoapAction,
						parameters, false);

				list = helper.parseEvent(result);
			} catch (Exception e) {
				list = null;
				System.out.println("Exception doInBackground "+e);
			}

			return list;

		}

		@Override
		protected void onPostExecute(List<Event> result) {
			super.onPostExecute(result);

			// The progress dialog is removed first on every outcome, before any alert or list
			// change.
			removeProgressDialog();
			if (result == null) {

				showAlert(getResources().getString(R.string.alert),
						getResources().getString(R.string.something_went_wrong),
						true);
			} else if (result.size() == 0) {

				// A successful but empty response swaps the list for the no-result label; adapter
				// stays null, so typing in the search box has no effect.
				noResult.setVisibility(View.VISIBLE);
				eventList.setVisibility(View.GONE);

			} else {
				events=result;
				// The result is kept in events and handed to the adapter, which both the search
				// watcher and the row listener below read.
				adapter = new EventsListAdapter(EventsScreen.this, result);
				eventList.setAdapter(adapter);
				
				eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						 // The row shows the adapter's list, filtered while searching.
						 events=adapter.isSearch?adapter.searchEvents:adapter.events;
						 // Name and description follow the Utils.isEnglish flag; date and images
						 // are sent in either language under the Utils keys the detail screen
						 // reads.
						 Intent intent=new Intent(EventsScreen.this,EventExpandScreen.class);
						 if(Utils.isEnglish){
							 intent.putExtra(Utils.key_name,events.get(position).getNameEnglish());
							 intent.putExtra(Utils.key_desc, events.get(position).getDescriptionEnglish());
						 } else{
							 intent.putExtra(Utils.key_name,events.get(position).getNameArabic());
							 intent.putExtra(Utils.key_desc, events.get(position).getDescriptionArabic());
						 }
						 intent.putExtra(Utils.key_date,events.get(position).getDate());
						 intent.putExtra(Utils.key_image,events.get(position).getImages());	
						 startActivity(intent);
					}
				});
			}

		}

	}

	/**
	 * @return false, if no network connection else true.
	 */

	public boolean isConnected() {
		boolean result = false;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// A network counts only when its info exists and is both available and connected; any
		// other state shows the no-network alert as a side effect.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected())
			result = true;
		else
			showAlert(
					getResources().getString(R.string.nonetworkconnection),
					getResources().getString(R.string.kindlyconnectandtryagain),
					false);
		return result;
	}

	/**
	 * Shows an alert dialog with an OK button. Pressing OK or back closes
	 * the dialog and the screen.
	 */

	public void showAlert(String title, String msg, final boolean isFinish) {
		// alert is cleared and then reassigned before show, and both listeners read the field when
		// triggered, so they act on this newest dialog.
		alert = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (alert != null) {
						alert.dismiss();
						finish();
					}
				}
				// Returning false leaves the key event to the dialog's default handling as well.
				return false;
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (alert != null) {
							alert.dismiss();
							finish();
						}
					}
				});

		alert = builder.create();
		// Touching outside does not cancel the dialog, so OK and back remain the ways out.
		alert.setCanceledOnTouchOutside(false);
		alert.show();

	}

	/**
	 * Show progress dialog with the retrieving message.
	 * 
	 * @return ProgressDialog reference of a progressdialog.
	 */

	public ProgressDialog showProgressDialog() {
		// Any dialog still showing is dismissed first, so the field refers to the one on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = ProgressDialog.show(EventsScreen.this, "",
				getResources().getString(R.string.retrieving));
		return progressDialog;
	}

	/**
	 * Remove progress dialog.
	 */

	public void removeProgressDialog() {
		// Does nothing when no dialog is showing, so it can be called on every task outcome.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

}
