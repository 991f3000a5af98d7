/*
 * Sets up the restaurant details screen on top of BaseScreen: a title, a background image, and a
 * BaseListAdapter built from the restaurant images and locations together with the tourism name
 * and description arrays of the current language. Both adapter variants forward each search
 * outcome to toggleWithResult.
 */
package com.ixreno.android.salalahtourismfestival;

import android.os.Bundle;

public class RestaurantDetailScreen extends BaseScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setName(R.string.restaurant_details);
		setImageBackground(R.drawable.tourism);

		if (Utils.isEnglish) {
			setListAdapter(new BaseListAdapter(this,
					Utils.restaurantNewImage, Utils.tourismNameEnglish,
					Utils.tourismDescriptionEnglish,
					Utils.getRestaurantNewImages(), Utils.torismLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);

					toggleWithResult(result);
				}
			});
		} else {
			setListAdapter(new BaseListAdapter(this,
					Utils.restaurantNewImage, Utils.tourismNameArabic,
					Utils.tourismDescriptionArabic,
					Utils.getRestaurantNewImages(), Utils.torismLocation) {
				@Override
				public void setListandTextViews(boolean result) {
					super.setListandTextViews(result);
					toggleWithResult(result);
				}
			});
		}
		logoImage.requestFocus();
	}

}
