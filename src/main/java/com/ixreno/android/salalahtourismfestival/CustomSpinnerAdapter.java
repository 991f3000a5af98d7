/*
 * Passes the layout id and the item array straight to ArrayAdapter, which inflates that layout for
 * each row and sets the string at that position as its text. Given only a layout id, ArrayAdapter
 * expects the layout's root view to be a TextView.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner rows of the currency and telephone directory screens, one text row per item, shown with
 * the given layout.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

	public CustomSpinnerAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
