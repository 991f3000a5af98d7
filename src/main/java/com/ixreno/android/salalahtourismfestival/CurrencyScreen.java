/*
 * Runs a currency conversion screen. At creation it reads a bundled JSON asset of currencies on a
 * background task, turns it into a Country list and fills both spinners from one shared adapter,
 * keeping fullCountryList in the same order as the spinner rows. Pressing convert reads the two
 * spinner positions and the typed amount, stores the codes and amount in fields, and starts a
 * second task that fetches the converted value from a remote endpoint and writes the result line.
 * Both tasks report failure through showAlert, and the network task brackets its work with
 * showProgressDialog and removeProgressDialog. The other icons open web pages or the side menu.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CurrencyScreen extends MenuBaseScreen implements View.OnClickListener{

	Spinner fromCountrySpinner,toCountrySpinner;
	ImageView fromCountrySpinnerImage,toCountrySpinnerImage,backImage,videoImage,municipalityImage,logoImage,facebookImage,twitterImage,instragramImage,youtubeImage;
	Button convertButton;
	TextView convertText;
	EditText convertEditText;
	/**
	 * Set only when the asset yields a non-empty list. Row i of both spinners is entry i here, so
	 * a spinner position indexes this list directly.
	 */
	List<Country> fullCountryList;	
	CustomSpinnerAdapter adapter;
	AlertDialog alert;
	private ProgressDialog progressDialog;
	/**
	 * Filled by onClick just before a conversion starts, and read again by getCurrencyConverted
	 * when it builds the result line.
	 */
	String askedCurrency,resultCurrency,convertString;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_screen);
		attachMenu(this);
		fromCountrySpinner=(Spinner)findViewById(R.id.currency_screen_spinner_from_country);
		toCountrySpinner=(Spinner)findViewById(R.id.currency_screen_spinner_to_country);

		fromCountrySpinnerImage=(ImageView)findViewById(R.id.currency_screen_spinner_image_from_country);
		toCountrySpinnerImage=(ImageView)findViewById(R.id.currency_screen_spinner_image_to_country);
		convertEditText=(EditText)findViewById(R.id.currency_screen_edittext);

		convertButton=(Button)findViewById(R.id.currency_screen_button_convert);
		convertText=(TextView)findViewById(R.id.currency_screen_text_convert);

		facebookImage=(ImageView)findViewById(R.id.currency_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.currency_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.currency_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.currency_screen_image_youtube);

		backImage=(ImageView)findViewById(R.id.currency_screen_image_back);
		logoImage=(ImageView)findViewById(R.id.currency_screen_image_logo);
		municipalityImage=(ImageView)findViewById(R.id.currency_screen_image_muncipality);
		videoImage=(ImageView)findViewById(R.id.currency_screen_image_videos);


		logoImage.setOnClickListener(this);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		fromCountrySpinnerImage.setOnClickListener(this);
		toCountrySpinnerImage.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		// Runs off the main thread, so the spinners have no adapter until its onPostExecute. If
		// loading fails, the alert it shows closes the screen.
		new getCountryList().execute();


	}


	@Override
	public void onClick(View v) {

		// Only the branches that set url open a browser below; the menu, spinner and convert
		// branches leave it null.
		String url=null;
		switch (v.getId()) {
		case R.id.currency_screen_image_muncipality:
			url=Utils.MunicipalityURL;
			break;
		case R.id.currency_screen_image_logo:
			url=Utils.HomeURL;
			break;
		case R.id.currency_screen_image_back:

			menu.showMenu();

			break;
		case R.id.currency_screen_image_facebook:
			url=Utils.facebookURL;
			break;
		case R.id.currency_screen_image_twitter:
			url=Utils.twitterURL;
			break;
		case R.id.currency_screen_image_instragram:
			url=Utils.instragramURL;
			break;
		case R.id.currency_screen_image_youtube:
			url=Utils.youtubeURL;
			break;
		case R.id.currency_screen_image_videos:
			url=Utils.VideosURL;
			break;
		case R.id.currency_screen_spinner_image_from_country:
			// The image beside each spinner opens that spinner's dropdown, as if the spinner
			// itself were tapped.
			fromCountrySpinner.performClick();
			break;		
		case R.id.currency_screen_spinner_image_to_country:
			toCountrySpinner.performClick();
			break;		
		case R.id.currency_screen_button_convert:
			int from=fromCountrySpinner.getSelectedItemPosition();
			int to=toCountrySpinner.getSelectedItemPosition();
			// If the country list never loaded, both spinners have no adapter and both positions
			// are AdapterView.INVALID_POSITION (-1). This check then fires before fullCountryList,
			// which is still null, is touched.
			if (from==to) {
				showAlert("Alert", "Both the currency can't be same", false);
			}else{
				// The amount is trimmed but not checked as a number. It goes into the request path
				// as typed, so converting 100 from OMR to USD gives the path segments
				// OMR/USD/100/json.
				convertString=convertEditText.getText().toString().trim();
				if (convertString.length()==0) {				
					showAlert("Alert", "Please enter amount to convert", false);
				}else{
					resultCurrency=fullCountryList.get(to).getCode().trim();
					askedCurrency=fullCountryList.get(from).getCode().trim();
					new getCurrencyConverted().execute("http://devel.farebookings.com/api/curconversor/"+askedCurrency+"/"+resultCurrency+"/"+convertString+"/json");
				}
			}
			break;

		default:
			break;
		}

		if (url!=null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);	
		}	
	}


	/**
	 * Reads the whole currency asset in one read into a buffer sized by available() and decodes it
	 * as UTF-8. Any IOException is printed and gives null, and parseJson then turns that into a
	 * failed load.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {

			InputStream is = getAssets().open("common-currency.json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		}
		catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}

	/**
	 * Loads and parses the currency asset off the main thread, then hands the list to
	 * onPostExecute on the main thread.
	 */
	class getCountryList extends AsyncTask<Void, Void, List<Country>>{


		/**
		 * Builds one Country for each top-level value that is itself a JSON object, taking its
		 * code and name; other values are skipped. A missing code or name, or text that is not a
		 * JSON object, throws, and the whole result becomes null rather than a partial list.
		 */
		public List<Country> parseJson(String result){
			try {

				JSONObject json = new JSONObject(result);

				Iterator<?> keys = json.keys();

				List<Country> list=new ArrayList<Country>();

				while( keys.hasNext() ){

					String key = (String) keys.next();


					if (json.get(key) instanceof JSONObject) {

						JSONObject iteratedObject=(JSONObject) json.get(key);

						Country country=new Country();

						country.setCode(iteratedObject.getString("code"));
						country.setName(iteratedObject.getString("name"));

						list.add(country);

					}

				}


				return list;

			}catch (Exception e) {
				System.out.println("Exception "+e);
				return null;
			}
		}
		@Override
		protected List<Country> doInBackground(Void... params) {


			return parseJson(loadJSONFromAsset());

		}
		protected void onPostExecute(List<Country> result) {
			super.onPostExecute(result);

			// An empty list counts as a failure, like null, because spinners with no rows would
			// leave nothing to convert. The alert passes true, so dismissing it finishes the
			// activity.
			if (result!=null&&result.size()!=0) {

				fullCountryList=result;

				String[] countryArray=new String[result.size()];

				for (int i = 0; i < result.size(); i++) {

					Country country=result.get(i);

					// Row label as "<name> - <code>". The code used for requests is read from
					// fullCountryList, not parsed back from this text.
					countryArray[i]=country.getName()+" - "+country.getCode();

				}


				adapter=new CustomSpinnerAdapter(CurrencyScreen.this, R.layout.spinner_row, countryArray);

				// Both spinners share one adapter, so the same position means the same currency in
				// each. The from==to check relies on this.
				fromCountrySpinner.setAdapter(adapter);
				toCountrySpinner.setAdapter(adapter);

			}else{
				showAlert(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong), true);
			}

		}
	}

	class getCurrencyConverted extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// isConnected shows the no-network alert itself. Cancelling here means doInBackground
			// and onPostExecute do not run, so no progress dialog appears and no second alert
			// follows.
			if (isConnected()) {

				showProgressDialog();

			} else{

				cancel(true);

			}
		}

		public String parseJson(String result){
			try {

				JSONObject json = new JSONObject(result);



				// The reply is keyed by the target currency code, and the fraction is kept, so
				// 12.75 is shown as 12.75. A missing key or bad JSON gives "", which onPostExecute
				// reports as an error.
				return java.math.BigDecimal.valueOf(json.getDouble(resultCurrency)).toPlainString();

			}catch (Exception e) {
				System.out.println("Exception "+e);
				return "";
			}
		}
		@Override
		protected String doInBackground(String... params) {

			// Any protocol or I/O failure is printed and leaves result as "", which onPostExecute
			// treats as an error. The connection manager is shut down on both paths.
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(params[0]);

			String result="";
			try {

				HttpResponse response=httpclient.execute(httpget);

				result=parseJson(EntityUtils.toString(response.getEntity()));

			} catch (ClientProtocolException e) {
				System.out.println("Exception "+e);
			} catch (IOException e) {
				System.out.println("Exception "+e);
			}
			httpclient.getConnectionManager().shutdown();

			return result;


		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is removed before either branch, so it closes on success and on failure
			// alike.
			removeProgressDialog();

			if (result!=null&&result.length()!=0) {

				// Result line as "<amount> <from> - <result> <to>", e.g. "100 OMR - 260.078 USD".
				convertText.setText(""+convertString+" "+askedCurrency+" - "+result+" "+resultCurrency);

			}else{

				showAlert(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong), false);

			}

		}
	}



	/**
	 * Shows a modal dialog that an outside touch does not close. The OK button and the back key
	 * both dismiss it and, when isFinsh is true, also finish the activity. The listeners read the
	 * alert field when they run, so they act on the most recently created dialog.
	 */
	public void showAlert(String title,String msg,final boolean isFinsh){
		alert = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK && alert!=null)
				{
					alert.dismiss();
					if (isFinsh) {
						finish();
					}
				}
				// Returning false lets the key event continue to the dialog's default handling
				// after the dismiss.
				return false;
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(alert!=null)
				{
					alert.dismiss();
					if (isFinsh) {
						finish();
					}
				}
			}
		});
		alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}
	public ProgressDialog showProgressDialog() {

		// A dialog that is still showing is closed first, so the field never loses track of a
		// visible one.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.retrieving));

		return progressDialog;
	}
	public void removeProgressDialog() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}


	/**
	 * Counts as connected only when an active network exists and reports itself both available and
	 * connected. Otherwise it shows the no-network alert, which does not finish the screen, and
	 * returns false.
	 */
	public boolean isConnected() {
		boolean isConnected = false;
		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isAvailable() || !conMgr.getActiveNetworkInfo().isConnected()) {
			showAlert(getResources().getString(R.string.nonetworkconnection),getResources().getString(R.string.kindlyconnectandtryagain), false);
		} else {
			isConnected = true;
		}
		return isConnected;
	}

}
