/*
 * Shows a weather forecast screen that fetches forecast JSON over HTTP, turns each entry into a
 * Weather object, puts the first entry into the summary text views and the whole list into a
 * ListView, then loads that entry's icon. onCreate binds the views, registers click handlers and
 * starts getWeatherDetails. That task checks connectivity and shows a progress dialog on the UI
 * thread, downloads and parses off it, then either shows an alert that closes the screen or fills
 * the views and starts DownloadImageTask. The progressDialog and alert fields hold the one dialog
 * of each kind currently on screen.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherScreen extends MenuBaseScreen implements
		View.OnClickListener {

	/**
	 * Summary views bound in onCreate and filled in getWeatherDetails.onPostExecute from the first
	 * forecast entry.
	 */
	TextView avgTempText, minTempText, maxTempText, humidityText,
			windSpeedText, windDirection, statusText;
	ImageView logoImage;
	ImageView backImage,facebookImage,twitterImage,instragramImage,youtubeImage,weatherImage,municipalityImage,videoImage;
	ListView list;
	/**
	 * At most one progress dialog is tracked; showProgressDialog dismisses any showing one before
	 * creating another, and removeProgressDialog clears it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Read by the dialog's own listeners, so it must be assigned before the dialog can receive a
	 * click or key event.
	 */
	private AlertDialog alert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_screen);
		attachMenu(this);
		avgTempText = (TextView) findViewById(R.id.weather_screen_text_current_temp);
		minTempText = (TextView) findViewById(R.id.weather_screen_text_current_temp_min);
		maxTempText = (TextView) findViewById(R.id.weather_screen_text_current_temp_max);
		humidityText = (TextView) findViewById(R.id.weather_screen_text_current_humidity);
		windSpeedText = (TextView) findViewById(R.id.weather_screen_text_current_wind_speed);
		windDirection = (TextView) findViewById(R.id.weather_screen_text_current_direction);
		statusText = (TextView) findViewById(R.id.weather_screen_text_status);
		logoImage = (ImageView) findViewById(R.id.weather_screen_image_logo);
		list=(ListView)findViewById(R.id.weather_screen_list);
		backImage=(ImageView)findViewById(R.id.weather_screen_image_back);
		facebookImage=(ImageView)findViewById(R.id.weather_screen_image_facebook);
		twitterImage=(ImageView)findViewById(R.id.weather_screen_image_twitter);
		instragramImage=(ImageView)findViewById(R.id.weather_screen_image_instragram);
		youtubeImage=(ImageView)findViewById(R.id.weather_screen_image_youtube);
		weatherImage=(ImageView)findViewById(R.id.weather_screen_image_weather);
		municipalityImage=(ImageView)findViewById(R.id.weather_screen_image_muncipality);
		videoImage=(ImageView)findViewById(R.id.weather_screen_image_videos);

		/* Set the click listeners */
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// The task's onPreExecute runs here on the UI thread before any network work, so the
		// connectivity check and progress dialog come first.
		new getWeatherDetails().execute();
	}

	public boolean isConnected() {
		boolean isConnected = false;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no active network, so the null test must
		// come before the other two calls.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			isConnected = true;

		} else {
			// Besides returning false, this shows an alert whose OK button and Back key close the
			// activity.
			showAlert(getResources().getString(R.string.nonetworkconnection),
					getResources().getString(R.string.kindlyconnectandtryagain),
					false);
		}
		return isConnected;
	}

	public void showAlert(String title, String msg, final boolean isFinish) {

		// Cleared first so the listeners' null guards skip dismiss and finish until create below
		// has assigned the new dialog.
		alert = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning false leaves the dialog's normal key handling in place after the
				// dismiss and finish.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (alert != null) {
						alert.dismiss();
						finish();
					}
				}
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
		// Touching outside does not cancel, so the user can only leave through OK or Back, both of
		// which finish the activity.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	public ProgressDialog showProgressDialog() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = ProgressDialog
				.show(WeatherScreen.this, "", getResources().getString(
						R.string.retrieving));

		return progressDialog;
	}

	public void removeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}
	@Override
	public void onClick(View v) {
		// Stays null for the back button and unknown ids, so no browser intent is sent for them.
		String url=null;
		switch (v.getId()) {
		case R.id.weather_screen_image_muncipality:
			url=Utils.MunicipalityURL;
			break;

		case R.id.weather_screen_image_logo:
			url=Utils.HomeURL;
			break;
		case R.id.weather_screen_image_back:
			// The back icon opens the menu from the base class instead of a link.
			menu.showMenu();
			break;
		case R.id.weather_screen_image_facebook:
			url=Utils.facebookURL;
			break;
		case R.id.weather_screen_image_twitter:
			url=Utils.twitterURL;
			break;
		case R.id.weather_screen_image_instragram:
			url=Utils.instragramURL;
			break;
		case R.id.weather_screen_image_youtube:
			url=Utils.youtubeURL;
			break;
		case R.id.weather_screen_image_videos:
			url=Utils.VideosURL;
			break;

		default:
			break;
		}
		if (url!=null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		}

	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Scales to a fixed 80 by 80 with filtering, whatever the source aspect ratio.
		 */
		public Bitmap ResizingImages(Bitmap bitmap) {
			return Bitmap.createScaledBitmap(bitmap, 80, 80, true);

		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// The icon code from the forecast becomes the file name, so a code of "01d" gives
			// .../img/w/01d.png.
			String urldisplay = "http://openweathermap.org/img/w/" + urls[0]+".png";
			Bitmap icon = null;
			// try-with-resources closes the stream; any failure is logged and leaves icon null.
			try (InputStream in = new java.net.URL(urldisplay).openStream()) {
				icon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				e.printStackTrace();
			}
			// decodeStream returns null for data it cannot decode, so scaling is only attempted on
			// a real bitmap.
			if (icon!=null) {
				icon=ResizingImages(icon);
			}
			return icon;
		}

		/**
		 * Runs on the UI thread; a null result leaves the current image unchanged.
		 */
		protected void onPostExecute(Bitmap result) {
			if (result!=null) {
				weatherImage.setImageBitmap(result);
			}

		}
	}

	class getWeatherDetails extends AsyncTask<Void, Void, List<Weather>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isConnected()) {
				showProgressDialog();
			} else {
				// A cancelled AsyncTask delivers to onCancelled instead of onPostExecute, so the
				// no-network alert is the only dialog shown.
				cancel(true);
			}

		}

		/**
		 * Builds one Weather per element of the "list" array; any missing key or wrong type
		 * throws, and the catch turns that into null for the whole result, not a partial list.
		 */
		public List<Weather> parseJson(String result) {
			try {
				List<Weather> list = new ArrayList<Weather>();
				JSONObject jsonObject = new JSONObject(result);
				JSONArray json = jsonObject.getJSONArray("list");

				for (int i = 0; i < json.length(); i++) {
					JSONObject weatherObject = json.getJSONObject(i);
					Weather weather = new Weather();
					weather.setDay(getDate(weatherObject.getLong("dt")));
					JSONObject tempObject = weatherObject.getJSONObject("temp");
					// getInt truncates a fractional value, so a min of 24.7 is stored as 24.
					weather.setMinTemp(tempObject.getInt("min"));
					weather.setMaxTemp(tempObject.getInt("max"));
					weather.setWindSpeed(weatherObject.getInt("speed"));
					weather.setHumidity(weatherObject.getInt("humidity"));
					JSONArray weatherArray=weatherObject.getJSONArray("weather");
					// Only the first element of each entry's "weather" array supplies the
					// description and icon.
					weather.setStatus(weatherArray.getJSONObject(0).getString("description"));
					weather.setIcon(weatherArray.getJSONObject(0).getString("icon"));

					list.add(weather);
				}
				return list;

			} catch (Exception e) {
				System.out.println("Exception " + e);
			}

			return null;

		}

		/**
		 * The value is treated as epoch milliseconds and formatted in the device's default time
		 * zone, for example 0 gives 01/01/1970 in UTC.
		 */
		public String getDate(long milliSeconds) {
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(milliSeconds);
			return formatter.format(calendar.getTime());
		}

		@Override
		protected List<Weather> doInBackground(Void... params) {
			// Builds a new client on each run of the task.
			HttpClient httpclient = new DefaultHttpClient();

			// Prepare a request object
			HttpGet httpget = new HttpGet(Utils.weatherURL);

			// Execute the request
			HttpResponse response;
			try {
				response = httpclient.execute(httpget);

				// Get the response entity
				HttpEntity entity = response.getEntity();
				// The body is read in full whatever the HTTP status; a body without a "list" array
				// makes parseJson return null.
				return parseJson(EntityUtils.toString(entity));


			} catch (ClientProtocolException e) {
				System.out.println("Exception "+e);
			} catch (IOException e) {
				System.out.println("Exception "+e);
			}

			// Null signals failure to onPostExecute, the same as a parse failure.
			return null;
		}


		@Override
		protected void onPostExecute(List<Weather> result) {
			super.onPostExecute(result);
			// Dismissed before any alert so the two dialogs never stack.
			removeProgressDialog();
			// Null and empty results are treated alike: the alert is created with isFinish true,
			// and its OK button or Back key finishes the activity.
			if (result == null || result.size() == 0) {
				showAlert(getResources().getString(R.string.alert), getResources()
						.getString(R.string.something_went_wrong), true);
			} else {
				// The first entry drives the summary views, while the adapter below receives the
				// full list including that entry.
				Weather selectedWeather=result.get(0);
				// trim strips surrounding whitespace so it does not end up inside the icon URL.
				new DownloadImageTask().execute(selectedWeather.getIcon().trim());
				// A degree sign is appended to the integer, so 24 shows as "24°".
				avgTempText.setText(Integer.toString(selectedWeather.getAvgTemp())+'\u00B0');
				minTempText.setText("Min: "+Integer.toString(selectedWeather.getMinTemp())+'\u00B0');
				maxTempText.setText("Max: "+Integer.toString(selectedWeather.getMaxTemp())+'\u00B0');
				humidityText.setText("Humidity: "+Integer.toString(selectedWeather.getHumidity())+'%');
				windSpeedText.setText("Wind Speed: "+Integer.toString(selectedWeather.getWindSpeed()));
				statusText.setText(selectedWeather.getStatus());
				WeatherListRow adapter=new WeatherListRow(WeatherScreen.this, result);
				list.setAdapter(adapter);

			}
		}

	}
}
