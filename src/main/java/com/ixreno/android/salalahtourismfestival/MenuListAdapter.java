/*
 * Backs the side-menu list from two parallel arrays: an icon drawable id and a string resource id
 * for each row. The row count comes from names, so images must be at least as long. getView reuses
 * a recycled row when it gets one and inflates menu_list_row otherwise, then fills that row's
 * image and text from the same position.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of the side menu: an icon and a name each. names are string resource ids, so they show in
 * the chosen language.
 */
public class MenuListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	int[] images;
	int[] names;

	public MenuListAdapter(Context context, int[] images, int[] names) {
		this.inflater = LayoutInflater.from(context);
		this.images = images;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object, so callers work by position
		// alone.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_list_row, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.menu_list_row_image)).setImageResource(images[position]);
		((TextView) convertView.findViewById(R.id.menu_list_row_text)).setText(names[position]);
		return convertView;
	}
}
