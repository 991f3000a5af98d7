/*
 * Feeds a cover-flow gallery with images downloaded from a list of URLs and caches each decoded
 * bitmap by URL. getCoverFlowItem reuses or creates a sized ImageView, then either shows the
 * cached bitmap or starts a DownloadImageTask. Tapping an item whose bitmap is loaded opens a
 * dialog that shows it. Each finished download fills the cache and sets the bitmap on the view
 * recorded for that URL. Once the cache holds as many bitmaps as there are URLs, it asks the
 * gallery to redraw.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class NetworkFlowCoverAdapter extends FancyCoverFlowAdapter {
	Context context;
	String[] images;
	int width, height;
	/**
	 * Bitmap cache keyed by URL; entries are added but never removed.
	 */
	HashMap<String, Bitmap> imagesStack;
	/**
	 * Keeps the first ImageView seen for each URL, and downloads set their bitmap only on that
	 * recorded view.
	 */
	HashMap<String, ImageView> imageViewStack;
	Dialog dialog;
	ImageView imageView = null;

	

	public NetworkFlowCoverAdapter(Context context, String[] images) {
		this.context = context;
		this.images = images;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Items are 70% of the screen width, and their height is 70% of that width; a 1080 px wide
		// screen gives 756 x 529 px.
		this.width = (int) (display.getWidth() * 0.7);
		this.height = (int) (this.width * 0.7);
		imagesStack = new HashMap<String, Bitmap>();
		imageViewStack = new HashMap<String, ImageView>();
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public String getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
		if (reusableView != null) {
			imageView = (ImageView) reusableView;
		} else {
			imageView = new ImageView(parent.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(width, height));
		}
		String url = getItem(position);
		if (imageViewStack.get(url) == null)
			imageViewStack.put(url, imageView);
		if (imagesStack.get(url) != null)
			imageView.setImageBitmap(imagesStack.get(url));
		else
			new DownloadImageTask(url).execute(url);
		// The tag carries the URL, so the click listener can look up the bitmap for whichever view
		// was tapped.
		imageView.setTag(url);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String selectedURL = (String) v.getTag();
				Bitmap selectedBitmap = imagesStack.get(selectedURL);
				// Taps made before the download finishes do nothing.
				if (selectedBitmap != null) {
					dialog = new Dialog(context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.fullscreen_dialog);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

					ImageView imageDIalog = (ImageView) dialog.findViewById(R.id.fullscreen_dialog_image_main);

					imageDIalog.setImageBitmap(selectedBitmap);
					ImageView imageExit = (ImageView) dialog.findViewById(R.id.fullscreen_dialog_image_exit);
					imageExit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}

		});

		return imageView;
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		String url;

		public DownloadImageTask(String url) {
			this.url = url;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			// try-with-resources closes the stream. Any failure is logged and leaves bitmap null,
			// which skips resizing.
			try (InputStream in = new URL(urldisplay).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", "" + e.getMessage());
				e.printStackTrace();
			}
			if (bitmap != null)
				bitmap = ResizingImages(bitmap);
			return bitmap;
		}

		public Bitmap ResizingImages(Bitmap bitmap) {
			// Scales to exactly width x height with filtering and does not keep the aspect ratio.
			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		}

		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				// The first bitmap stored for a URL is kept, and later results for it are not
				// cached again.
				if (imagesStack.get(url) == null)
					imagesStack.put(url, result);
				if (imageViewStack.get(url) != null) {
					imageViewStack.get(url).setImageBitmap(result);
				}

			}
			// Redraws only when the cache count equals the URL count; for example, 5 URLs need 5
			// cached bitmaps, so a failed download keeps this from firing.
			if (imagesStack.size() == images.length)
				NetworkFlowCoverAdapter.this.notifyDataSetChanged();
		}
	}

}
