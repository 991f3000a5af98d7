/*
 * Fills the shared BaseScreen layout with the hotel title, background and list. It chooses the
 * English or Arabic name and description arrays by Utils.isEnglish, while images and locations
 * stay the same.
 */
package com.ixreno.android.salalahtourismfestival;

import android.os.Bundle;

public class HotelDetailScreen extends BaseScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setName(R.string.hotels_details);
		
		setImageBackground(R.drawable.hotel);

		if (Utils.isEnglish) {
			// The anonymous adapter also passes each setListandTextViews flag on to this screen's
			// toggleWithResult.
			setListAdapter( new BaseListAdapter(this, Utils.hotelNewImage,
					Utils.hotelsNameEnglish, Utils.hotelsDescriptionEnglish,Utils.getHotelNewImages(),Utils.hotelLocation) {
				@Override
				public void setListandTextViews(boolean isResult) {
					super.setListandTextViews(isResult);
					HotelDetailScreen.this.toggleWithResult(isResult);
				}
			});
		} else {
			setListAdapter(new BaseListAdapter(this, Utils.hotelNewImage,
					Utils.hotelsNameArabic, Utils.hotelsDescriptionArabic,Utils.getHotelNewImages(),Utils.hotelLocation) {
				@Override
				public void setListandTextViews(boolean isResult) {
					super.setListandTextViews(isResult);
					HotelDetailScreen.this.toggleWithResult(isResult);
				}
			});
		}
		backImage.requestFocus();
	}

}
