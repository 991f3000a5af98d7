/*
 * Fetches a bitmap from a link on a background task, scales it to the requested width and height,
 * and caches the scaled result in a map keyed by link. DisplayImage tags the view with the link
 * first and shows a cached bitmap at once. Otherwise it starts a download and shows the result
 * only if the view's tag still holds that link.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads list images from links off the UI thread, scales them to the asked size and keeps them in
 * memory by link. A recycled view shows only the image of the link it was last given.
 */
public class ImageLoader {

	Context context;
	HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String url, final ImageView imageView, final int width, final int height) {
		// The tag is set before any return, so a download still running for an older link sees a
		// different tag and leaves this view alone.
		imageView.setTag(url);
		if (cache.get(url) != null) {
			imageView.setImageBitmap(cache.get(url));
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// A stream that cannot be decoded gives null. onPostExecute skips null, so
					// nothing is cached and the view keeps whatever it showed before.
					return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
				} catch (Exception e) {
					Log.e("ImageLoader", "" + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result != null) {
					// The bitmap is cached even when the view has moved on to another link, so the
					// next request for this link is served at once.
					cache.put(url, result);
					if (url.equals(imageView.getTag()))
						imageView.setImageBitmap(result);
				}
			}
		}.execute();
	}
}
