/*
 * Sets up the shopping details screen on top of BaseScreen with its title, its background and a
 * BaseListAdapter over the shopping images, names, descriptions and locations. Utils.isEnglish
 * chooses between the English and Arabic text. The adapter override passes each search outcome to
 * toggleWithResult, so the screen can switch between its result views.
 */
package com.ixreno.android.salalahtourismfestival;

import android.os.Bundle;

public class ShoppingDetailScreen extends BaseScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setName(R.string.shopping_details);
		setImageBackground(R.drawable.shopping);
		if (Utils.isEnglish) {
			setListAdapter(new BaseListAdapter(this,
					Utils.shoppingNewImage, Utils.shoppingNameEnglish,
					Utils.shoppingDescriptionEnglish,
					Utils.getShoppingNewImages(), Utils.shoppingLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);
					toggleWithResult(result);
				}
			});
		} else {
			setListAdapter(new BaseListAdapter(this,
					Utils.shoppingNewImage, Utils.shoppingNameArabic,
					Utils.shoppingDescriptionArabic,
					Utils.getShoppingNewImages(), Utils.shoppingLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);
					toggleWithResult(result);
				}
			});
		}
		backImage.requestFocus();
	}
}
