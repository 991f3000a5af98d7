/*
 * Backs a searchable list of places built from parallel arrays, where index i of images, header,
 * description, location and imageList all describe one entry. getView and clicked read either
 * those arrays or the filtered copies that search fills, switched by isSearch, so both agree on
 * what a position means. Row thumbnails are decoded from drawable resources, scaled to a size
 * derived from the screen width and cached by resource id. Tapping a row hands the entry's name,
 * description, image array and location to ExpandScreen.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseListAdapter extends BaseAdapter {

	LayoutInflater inflator;
	String[] location;
	String[] header;
	String[] description;
	int[] images;
	ViewHolder holder;
	boolean isSearch = false;
	List<String> searchHeader;
	List<Integer> searchImages;
	List<String> searchDescription;
	List<String> searchLocation;
	List<int[]> searchImagesList;
	List<int[]> imagesList;
	Context context;
	int width, height;
	/**
	 * Thumbnail cache keyed by drawable resource id; entries are never removed here, so each image
	 * is decoded and scaled at most once per adapter.
	 */
	HashMap<Integer, Bitmap> imagesCacheList;

	public BaseListAdapter(Context context, int[] images, String[] header,
			String[] description, List<int[]> imageList, String[] location) {
		inflator = LayoutInflater.from(context);
		this.context = context;
		this.images = images;
		this.header = header;
		this.location = location;
		this.description = description;
		this.imagesList = imageList;
		searchImagesList = new ArrayList<int[]>();
		searchImages = new ArrayList<Integer>();
		searchHeader = new ArrayList<String>();
		searchLocation = new ArrayList<String>();
		searchDescription = new ArrayList<String>();
		imagesCacheList = new HashMap<Integer, Bitmap>();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Thumbnails take 28.5% of the screen width at a 4:3 ratio, e.g. a 720-pixel display gives
		// width (int)205.2 = 205 and height (int)153.75 = 153.
		width = (int) (0.285 * display.getWidth());
		height = (int) (0.75 * width);

	}

	@Override
	public int getCount() {

		return isSearch ? searchHeader.size() : header.length;
	}

	public Bitmap ResizingImages(Bitmap bitmap) {

		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Rebuilds the filtered lists from scratch on each call. keyword is matched as a substring of
	 * the lowercased header, so callers pass it already lowercased, as BaseScreen does. An empty
	 * keyword sets isSearch false, which restores the full list.
	 */
	public void search(final String keyword) {
		searchHeader.clear();
		searchDescription.clear();
		searchImages.clear();
		searchLocation.clear();
		searchImagesList.clear();
		setListandTextViews(true);
		if (keyword.length() != 0) {
			String name;
			// The loop bound is images.length, so header, description, location and imagesList
			// need at least that many entries at the same indices; e.g. keyword "view" matches
			// header "Sea View" because "sea view" contains it.
			for (int i = 0; i < images.length; i++) {
				name = header[i];
				if (name.toLowerCase().contains(keyword)) {
					searchHeader.add(name);
					searchDescription.add(description[i]);
					searchImages.add(images[i]);
					searchImagesList.add(imagesList.get(i));
					searchLocation.add(location[i]);
				}
			}
			if (searchHeader.size() == 0)
				setListandTextViews(false);
			isSearch = true;
		} else
			isSearch = false;
		notifyDataSetChanged();
	}

	public void setListandTextViews(boolean isResult) {
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflator
					.inflate(R.layout.base_list_row, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.base_list_row_image);
			holder.header = (TextView) convertView
					.findViewById(R.id.base_list_row_text_header);
			holder.description = (TextView) convertView
					.findViewById(R.id.base_list_row_text_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isSearch) {
			holder.image.setImageBitmap(getBitmap(searchImages.get(position)));
			holder.header.setText(searchHeader.get(position));
			holder.description.setText(searchDescription.get(position));
		} else {
			holder.image.setImageBitmap(getBitmap(images[position]));
			holder.header.setText(header[position]);
			holder.description.setText(description[position]);
		}
		return convertView;
	}

	class ViewHolder {
		TextView header, description;
		ImageView image;
	}

	/**
	 * Checks the cache first; on a miss it decodes the resource at full size, scales it with
	 * ResizingImages and stores only the scaled copy.
	 */
	public Bitmap getBitmap(int ID) {
		Bitmap bitmap;
		if (imagesCacheList.get(ID) == null) {
			Bitmap decodedBitmap = BitmapFactory.decodeResource(
					context.getResources(), ID);
			bitmap = ResizingImages(decodedBitmap);
			imagesCacheList.put(ID, bitmap);
		} else {
			bitmap = imagesCacheList.get(ID);
		}
		return bitmap;
	}

	/**
	 * position indexes the filtered lists while a search is active and the full arrays otherwise,
	 * matching what getView showed. The image extra is the entry's whole int[], not the single
	 * thumbnail id.
	 */
	public void clicked(int position) {
		Intent intent = new Intent(context, ExpandScreen.class);

		if (isSearch) {

			intent.putExtra(Utils.key_name, searchHeader.get(position));
			intent.putExtra(Utils.key_desc, searchDescription.get(position));
			intent.putExtra(Utils.key_image, searchImagesList.get(position));
			intent.putExtra(Utils.key_location, searchLocation.get(position));
		} else {
			intent.putExtra(Utils.key_name, header[position]);
			intent.putExtra(Utils.key_desc, description[position]);
			intent.putExtra(Utils.key_image, imagesList.get(position));
			intent.putExtra(Utils.key_location, location[position]);

		}
		context.startActivity(intent);
	}
}
