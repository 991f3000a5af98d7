/*
 * Feeds a forecast list from a list of Weather entries and skips the first entry, so row n shows
 * entry n+1. Each row fills its text fields from that entry and is dated today plus n+1 days. Each
 * row also starts a DownloadImageTask, which fetches the entry's icon from the OpenWeatherMap
 * image service off the main thread and sets it on the row's image when it finishes.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class WeatherListRow extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<Weather> weatherList;
	ViewHolder holder;
	Calendar calender;

	public WeatherListRow(Context context, List<Weather> weatherList) {
		this.context = context;
		this.weatherList = weatherList;

		this.inflater = LayoutInflater.from(this.context);
	}

	// The first entry is the current day, so only the following days are listed
	@Override
	public int getCount() {
		return this.weatherList.size() - 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its ViewHolder in its tag, so the view lookups below run only on
		// first inflation.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.weather_list_row, parent, false);

			holder.avgTempText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_temp);
			holder.minTempText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_temp_min);
			holder.maxTempText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_temp_max);
			holder.humidityText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_humidity);
			holder.windSpeedText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_wind_speed);
			holder.windDirection = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_current_direction);
			holder.dateText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_date);
			holder.statusText = (TextView) convertView.findViewById(R.id.weather_list_row_screen_text_status);

			holder.weatherImage = (ImageView) convertView.findViewById(R.id.weather_list_row_weather_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The offset of one matches getCount, which leaves out entry 0.
		Weather selectedWeather = this.weatherList.get(position + 1);

		holder.avgTempText.setText(Integer.toString(selectedWeather.getAvgTemp()) + '\u00B0');
		holder.minTempText.setText("Min: " + Integer.toString(selectedWeather.getMinTemp()) + '\u00B0');
		holder.maxTempText.setText("Max: " + Integer.toString(selectedWeather.getMaxTemp()) + '\u00B0');
		holder.humidityText.setText("Humidity: " + Integer.toString(selectedWeather.getHumidity()) + '%');
		// Row position 0 is dated one day after today, position 1 two days after, and so on, in
		// step with the entry offset.
		holder.dateText.setText(getFurtureDate(position+1));
		holder.windSpeedText.setText("Wind Speed: " + Integer.toString(selectedWeather.getWindSpeed()));
		holder.statusText.setText(selectedWeather.getStatus());
		// A new task starts on every bind, including when a recycled row is reused. The icon code
		// is trimmed before it goes into the URL.
		new DownloadImageTask(holder.weatherImage).execute(selectedWeather.getIcon().trim());

		return convertView;
	}

	public String getFurtureDate(int dayNo) {

		// A fresh Calendar is taken on each call, so the offset always counts from the current day
		// and never from an earlier result.
		this.calender = Calendar.getInstance();
		this.calender.add(Calendar.DATE, dayNo);
		
		// Formats the day of month and the short month name; with no locale given, the month name
		// follows the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
		
        return sdf.format(this.calender.getTime());
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		public DownloadImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		public Bitmap ResizingImages(Bitmap image) {

			int width = 80;
			int height = 80;

			// Scales to a fixed 80 by 80 pixels with filtering, whatever the source's size or
			// aspect ratio.
			return Bitmap.createScaledBitmap(image, width, height, true);
		}

		@Override
		protected Bitmap doInBackground(String... urls) {

			// The icon code sits between the service's fixed image path and a ".png" suffix.
			String urldisplay = "http://openweathermap.org/img/w/" + urls[0]
					+ ".png";

			Bitmap icon = null;

			// Try-with-resources closes the stream whether decoding succeeds or throws. Any
			// exception is logged and leaves icon null, as does a stream that does not decode.
			try (InputStream in = new URL(urldisplay).openStream()) {
				icon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				e.printStackTrace();
			}

			// Only a decoded bitmap is scaled, so null passes straight through to onPostExecute.
			if (icon != null) {
				icon = ResizingImages(icon);
			}

			return icon;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the main thread. After a failed download the view keeps whatever image it
			// already had.
			if (result != null) {
				this.imageView.setImageBitmap(result);
			}
		}
	}

	class ViewHolder {
		TextView avgTempText, minTempText, maxTempText, humidityText,
				windSpeedText, dateText, statusText, windDirection;
		ImageView weatherImage;
	}
}
