/*
 * Supplies the rows of a place list. It keeps the full name, description, location and image
 * arrays, plus five parallel lists that search fills, and the isSearch flag decides which set
 * getCount, getView and clicked read. search rebuilds the match lists from the Utils arrays for
 * the current language, calls the setListandTextViews hook so a subclass can swap the list for a
 * no-result view, then refreshes the list. Row images are decoded once per resource ID, scaled to
 * a size derived from the screen width, and cached for reuse.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaceListAdapter extends BaseAdapter {

	/**
	 * Full-list image resource IDs. Their length sets the row count when no search is active and
	 * bounds the loop in search, so the Utils name, description and image arrays and the location
	 * array must be at least as long.
	 */
	int[] images;
	/**
	 * Target bitmap size in pixels, fixed once in the constructor from the display width.
	 */
	int height, width;
	boolean isSearch = false;
	List<int[]> imagesList;
	String searchkeyword;
	Context context;
	LayoutInflater inflator;
	String[] names;
	String[] description;
	String[] location;
	/**
	 * Parallel search results: entry k of each list belongs to the same matched place, so they are
	 * always cleared and appended together.
	 */
	List<int[]> searchImagesList;
	List<String> searchNames;
	List<String> searchDescription;
	List<Integer> searchImages;
	List<String> searchLocation;
	/**
	 * Holder of the row last bound by getView; it is overwritten on every call, so it is only
	 * meaningful inside that call.
	 */
	ViewHolder holder;
	/**
	 * Scaled bitmaps keyed by drawable resource ID; entries are never removed, so the map holds
	 * one bitmap per distinct image shown.
	 */
	HashMap<Integer, Bitmap> imagesCacheList;

	public PlaceListAdapter(Context context, int[] images, String[] names,
			String[] description, String[] location) {
		this.inflator = LayoutInflater.from(context);
		this.images = images;
		this.names = names;
		this.description = description;
		this.imagesList = Utils.getPlaceNewImages();
		this.location = location;
		this.context = context;
		this.searchImagesList = new ArrayList<int[]>();
		this.searchNames = new ArrayList<String>();
		this.searchDescription = new ArrayList<String>();
		this.searchImages = new ArrayList<Integer>();
		this.searchLocation = new ArrayList<String>();
		this.imagesCacheList = new HashMap<Integer, Bitmap>();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Thumbnail width is 28.5% of the display width and height is three quarters of that; a
		// 1080-pixel-wide display gives 307 x 230 after the int casts truncate.
		this.width = (int) (display.getWidth() * 0.285);
		this.height = (int) (width * 0.75);
	}

	public CharSequence highlight(String search, String originalText) {
		// ignore case and accents
		// the same thing should have been done for the search text
		String normalizedText = Normalizer
				.normalize(originalText, Normalizer.Form.NFD)
				.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
				.toLowerCase();

		int start = normalizedText.indexOf(search);
		if (start < 0) {
			// not found, nothing to do
			return originalText;
		} else {
			// highlight each appearance in the original text
			// while searching in normalized text
			Spannable highlighted = new SpannableString(originalText);
			while (start >= 0) {
				// Match positions come from the normalized text, whose length can differ from the
				// original, so both ends are clamped to keep setSpan inside the original string.
				// Searching "ab" in "xAbyab" normalizes it to "xabyab" and gives spans 1-3 and 4-6
				// before indexOf returns -1.
				int spanStart = Math.min(start, originalText.length());
				int spanEnd = Math.min(start + search.length(),
						originalText.length());

				highlighted.setSpan(
						new BackgroundColorSpan(context.getResources().getColor(
								android.R.color.black)), spanStart, spanEnd,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Resuming at spanEnd skips past the current match, so overlapping occurrences are
				// not highlighted.
				start = normalizedText.indexOf(search, spanEnd);
			}

			return highlighted;
		}
	}

	public void search(String keyword) {
		this.searchkeyword = keyword;
		searchNames.clear();
		searchDescription.clear();
		searchImages.clear();
		searchImagesList.clear();
		searchLocation.clear();
		// Shows the list up front; the later call with false overrides this only when a non-empty
		// keyword matches nothing.
		setListandTextViews(true);
		if (keyword.length() != 0) {
			// Matching uses contains on the lowercased name, so the keyword must already be
			// lowercase for case-insensitive results; descriptions are not searched.
			for (int i = 0; i < images.length; i++) {
				String name, desc;

				if (Utils.isEnglish) {
					name = Utils.placeNameEnglish[i];
					desc = Utils.placeDescriptionEnglish[i];
				} else {
					name = Utils.placeNameArabic[i];
					desc = Utils.placeDescriptionArabic[i];
				}
				int image = Utils.placeNewImage[i];
				if (name.toLowerCase().contains(keyword)) {
					searchNames.add(name);
					searchDescription.add(desc);
					searchImages.add(image);
					searchImagesList.add(imagesList.get(i));
					searchLocation.add(location[i]);
				}// if
			}// for
			if (searchNames.size() == 0) {
				setListandTextViews(false);
			}
			isSearch = true;
		} else {

			// An empty keyword restores the full list, reloading names and descriptions for the
			// current language while images and locations stay as the constructor received them.
			if (Utils.isEnglish) {
				names = Utils.placeNameEnglish;
				description = Utils.placeDescriptionEnglish;
			} else {
				names = Utils.placeNameArabic;
				description = Utils.placeDescriptionArabic;
			}
			isSearch = false;
		}
		notifyDataSetChanged();
	}// search

	public void setListandTextViews(boolean result) {

	}

	@Override
	public int getCount() {
		return (isSearch == true) ? searchImages.size() : images.length;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated, and its child views are cached in a ViewHolder tag, only when the
		// list offers no recycled view.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.place_list_row, parent,
					false);

			holder = new ViewHolder();

			holder.image = (ImageView) convertView
					.findViewById(R.id.place_list_row_image);

			holder.header = (TextView) convertView
					.findViewById(R.id.place_list_row_text_header);

			holder.description = (TextView) convertView
					.findViewById(R.id.place_list_row_text_desc);

			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (isSearch) {
			holder.image.setImageBitmap(getBitmap(searchImages.get(position)));
			holder.header.setText(searchNames.get(position));
			holder.description.setText(searchDescription.get(position));

		} else {

			holder.image.setImageBitmap(getBitmap(images[position]));
			holder.header.setText(names[position]);
			holder.description.setText(description[position]);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView header;
		TextView description;

	}

	public Bitmap ResizingImages(Bitmap bit) {

		return Bitmap.createScaledBitmap(bit, width, height, true);
	}

	/**
	 * Decodes the resource at full size and scales it only on the first request for an ID; later
	 * requests for that ID return the cached bitmap.
	 */
	public Bitmap getBitmap(int ID) {
		Bitmap bitmap;
		if (imagesCacheList.get(ID) == null) {
			Bitmap temp = BitmapFactory.decodeResource(context.getResources(),
					ID);
			bitmap = ResizingImages(temp);
			imagesCacheList.put(ID, bitmap);
		} else {
			bitmap = imagesCacheList.get(ID);
		}
		return bitmap;

	}

	/**
	 * position must index whichever source isSearch selects, because every extra is read from that
	 * source.
	 */
	public void clicked(int position) {
		Intent nextScreen = new Intent(context, ExpandScreen.class);

		if (isSearch) {
			nextScreen.putExtra(Utils.key_name, searchNames.get(position));
			nextScreen.putExtra(Utils.key_desc,
					searchDescription.get(position));
			nextScreen.putExtra(Utils.key_image, searchImagesList.get(position));
			nextScreen.putExtra(Utils.key_location, searchLocation.get(position));

		} else {
			nextScreen.putExtra(Utils.key_name, names[position]);
			nextScreen.putExtra(Utils.key_desc, description[position]);
			nextScreen.putExtra(Utils.key_image, imagesList.get(position));
			nextScreen.putExtra(Utils.key_location, location[position]);
		}

		context.startActivity(nextScreen);

	}

}
