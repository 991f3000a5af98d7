/*
 * Backs the directory list with two parallel arrays, where position i pairs name[i] with
 * number[i]. While a non-empty keyword is set, isSearch switches getCount, getView and intiatCall
 * to the filtered searchName and searchNumber lists that search builds. An empty keyword switches
 * them back to the full arrays. setListandTextViews is an empty hook that search calls to report
 * whether anything matched, so a subclass can react.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TelephoneListAdapter extends BaseAdapter {

	ViewHolder holder;
	Context context;
	String[] name, number;
	LayoutInflater inflater;
	List<String> searchName, searchNumber;
	/**
	 * Selects which source the list reads; the filtered lists only mean something while this is
	 * true.
	 */
	boolean isSearch = false;
	/**
	 * Kept so setData can rerun the last search over new arrays.
	 */
	String searchKeyword = "";

	public TelephoneListAdapter(Context context, String[] name, String[] number) {

		this.context = context;
		this.name = name;
		this.number = number;
		this.searchName = new ArrayList<String>();
		this.searchNumber = new ArrayList<String>();

		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {

		return isSearch ? searchName.size() : name.length;
	}

	public void setListandTextViews(boolean status) {

	}

	/**
	 * The number array must be at least as long as the name array, since both are indexed by one
	 * position. A search in progress is run again over the new arrays.
	 */
	public void setData(String[] name, String[] number) {
		this.name = name;
		this.number = number;
		if (isSearch) {
			search(searchKeyword);
		}
		notifyDataSetChanged();
	}

	public void search(String searchKeyword) {

		searchName.clear();
		searchNumber.clear();
		this.searchKeyword = searchKeyword;
		// The result is first reported as present, so an empty keyword or any match leaves the
		// list shown. Only a non-empty keyword with no matches reports false below.
		setListandTextViews(true);

		if (searchKeyword.length() != 0) {
			isSearch = true;
			for (int i = 0; i < name.length; i++) {

				// Substring match on either the name or the number. The keyword must already be
				// lowercase, since only the entries are lowercased here; for example, "sal"
				// matches a name containing "Sal".
				if (name[i].toLowerCase().contains(searchKeyword)
						|| number[i].toLowerCase().contains(searchKeyword)) {
					searchName.add(name[i]);
					searchNumber.add(number[i]);
				}
			}

			if (searchName.size() == 0) {
				setListandTextViews(false);
			}

		} else {
			isSearch = false;
		}

		notifyDataSetChanged();
	}

	public void noResult() {
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry; rows are looked up by position everywhere
		// else.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row carries its ViewHolder as a tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.telephone_row, parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.telephone_row_textview_name);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.telephone_row_textview_number);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (isSearch) {
			holder.nameText.setText(searchName.get(position));
			holder.numberText.setText(searchNumber.get(position));

		} else {
			holder.nameText.setText(name[position]);
			holder.numberText.setText(number[position]);
		}

		return convertView;
	}

	/**
	 * The index is a visible row, so during a search it reads the filtered list. ACTION_DIAL only
	 * opens the dialer with the number filled in, and the user still places the call.
	 */
	public void intiatCall(int index) {
		String phoneNumber = null;

		if (isSearch) {
			phoneNumber = searchNumber.get(index);
		} else {
			phoneNumber = number[index];
		}

		if (phoneNumber != null) {
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + phoneNumber));
			context.startActivity(callIntent);
		}
	}

	class ViewHolder {
		TextView nameText, numberText;
	}
}
