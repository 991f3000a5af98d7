/*
 * Robolectric checks of the list screens in English. The places, restaurant, hotel and shopping
 * lists must show the Utils data, filter on search and send the tapped item to ExpandScreen. The
 * tests also cover the detail screen's cover flow, full-screen dialog and map link, and the
 * telephone directory's category spinner, search and dial intent. noMatchAndBack and assertOpens
 * are the shared checks: the first runs a search with no match and then clears it, the second
 * compares an intent's extras with one index of the Utils arrays.
 */
package com.ixreno.android.salalahtourismfestival;

import static com.ixreno.android.salalahtourismfestival.NavigationTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	@Before
	public void setUp() {
		Utils.isEnglish = true;
	}

	// Search: no match shows noResult and hides the list, empty brings all n rows back.
	static void noMatchAndBack(android.widget.EditText e, ListView list, TextView noResult, int n) {
		// zzzq matches no name or number in any list, so every screen given to this check must end
		// up with an empty adapter.
		e.setText("zzzq");
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, noResult.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("No results found", noResult.getText().toString());
		// Clearing the text must restore all n rows, not just the rows of the last non-empty
		// search.
		e.setText("");
		assertEquals(n, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, noResult.getVisibility());
	}

	static void assertOpens(Intent in, String name, String desc, int[] images, String location) {
		assertEquals(ExpandScreen.class.getName(), in.getComponent().getClassName());
		assertEquals(name, in.getStringExtra(Utils.key_name));
		assertEquals(desc, in.getStringExtra(Utils.key_desc));
		// assertArrayEquals compares element by element, which is needed because each
		// getXNewImages call builds new arrays and reference equality would fail.
		assertArrayEquals(images, in.getIntArrayExtra(Utils.key_image));
		assertEquals(location, in.getStringExtra(Utils.key_location));
	}

	// Places list Utils rows with thumbnails; search filters by name; a filtered row opens that place.
	@Test
	public void places() {
		PlaceScreen s = open(PlaceScreen.class);
		// populateItems lays out the rows so that getChildAt returns real row views; without it
		// the list has no children to read.
		shadowOf(s.list).populateItems();
		assertEquals(4, s.list.getAdapter().getCount());
		View r = s.list.getChildAt(1);
		assertEquals(Utils.placeNameEnglish[1],
				((TextView) r.findViewById(R.id.place_list_row_text_header)).getText().toString());
		assertEquals(Utils.placeDescriptionEnglish[1],
				((TextView) r.findViewById(R.id.place_list_row_text_desc)).getText().toString());
		assertNotNull(((ImageView) r.findViewById(R.id.place_list_row_image)).getDrawable());
		// The upper-case BALEED still matches the index 3 name, so the filter ignores case, and no
		// other place name contains it.
		s.searchEditText.setText("BALEED");
		shadowOf(s.list).populateItems();
		assertEquals(1, s.list.getAdapter().getCount());
		// Filtered position 0 must map back to original index 3, which assertOpens confirms
		// through every extra.
		s.list.performItemClick(s.list.getChildAt(0), 0, 0);
		assertOpens(next(s), Utils.placeNameEnglish[3], Utils.placeDescriptionEnglish[3],
				Utils.getPlaceNewImages().get(3), Utils.placeLocation[3]);
		noMatchAndBack(s.searchEditText, s.list, s.noResult, 4);
		// After the search is cleared, index 2 has an empty location in Utils, so the intent
		// carries an empty string rather than no extra.
		tapRow(s.list, 2);
		assertOpens(next(s), Utils.placeNameEnglish[2], Utils.placeDescriptionEnglish[2],
				Utils.getPlaceNewImages().get(2), "");
	}

	// Restaurants, hotels, shopping each list their own Utils data, search, and open ExpandScreen.
	@Test
	public void restaurantsHotelsShopping() {
		Class<?>[] screens = { RestaurantDetailScreen.class, HotelDetailScreen.class, ShoppingDetailScreen.class };
		String[][] names = { Utils.tourismNameEnglish, Utils.hotelsNameEnglish, Utils.shoppingNameEnglish };
		String[][] descs = { Utils.tourismDescriptionEnglish, Utils.hotelsDescriptionEnglish,
				Utils.shoppingDescriptionEnglish };
		String[][] locs = { Utils.torismLocation, Utils.hotelLocation, Utils.shoppingLocation };
		List<?>[] images = { Utils.getRestaurantNewImages(), Utils.getHotelNewImages(), Utils.getShoppingNewImages() };
		int[] titles = { R.string.restaurant_details, R.string.hotels_details, R.string.shopping_details };
		for (int k = 0; k < 3; k++) {
			// asSubclass gives buildActivity a BaseScreen class. The cast relies on all three
			// screens sharing BaseScreen's list, search box, title and noResult fields.
			BaseScreen s = (BaseScreen) Robolectric.buildActivity(screens[k].asSubclass(BaseScreen.class)).setup().get();
			assertEquals(s.getString(titles[k]), s.nameText.getText().toString());
			shadowOf(s.list).populateItems();
			assertEquals(4, s.list.getAdapter().getCount());
			View r = s.list.getChildAt(0);
			assertEquals(names[k][0], ((TextView) r.findViewById(R.id.base_list_row_text_header)).getText().toString());
			assertEquals(descs[k][0], ((TextView) r.findViewById(R.id.base_list_row_text_desc)).getText().toString());
			assertNotNull(((ImageView) r.findViewById(R.id.base_list_row_image)).getDrawable());
			// For restaurants the fourth name is Al Haffa Grill, whose characters 2 to 8 are "
			// Haffa ". Upper-cased and padded it becomes "  HAFFA  ", which still finds exactly
			// that row only if the query is trimmed and case is ignored.
			s.searchEditText.setText(" " + names[k][3].substring(2, 9).toUpperCase() + " ");
			shadowOf(s.list).populateItems();
			assertEquals(1, s.list.getAdapter().getCount());
			s.list.performItemClick(s.list.getChildAt(0), 0, 0);
			assertOpens(next(s), names[k][3], descs[k][3], (int[]) images[k].get(3), locs[k][3]);
			noMatchAndBack(s.searchEditText, s.list, s.noResult, 4);
			tapRow(s.list, 1);
			assertOpens(next(s), names[k][1], descs[k][1], (int[]) images[k].get(1), locs[k][1]);
		}
	}

	// Detail: heading, text, cover flow of the images; a cover opens the full-screen dialog that exit closes;
	// location opens the map link and is hidden without one.
	@Test
	public void placeDetail() {
		PlaceScreen p = open(PlaceScreen.class);
		tapRow(p.list, 0);
		// ExpandScreen is built from the intent PlaceScreen actually started, so the test uses the
		// real extras rather than hand-made ones.
		ExpandScreen e = Robolectric.buildActivity(ExpandScreen.class, next(p)).setup().get();
		assertEquals(Utils.placeNameEnglish[0], e.headingText.getText().toString());
		assertEquals(Utils.placeDescriptionEnglish[0], e.descriptionText.getText().toString());
		assertEquals(2, e.coverFlow.getAdapter().getCount());
		// Cover flow item 1 is the second drawable of the pair, place_1_b; item 0 is the
		// thumbnail.
		assertEquals(R.drawable.place_1_b, e.coverFlow.getAdapter().getItem(1));
		View cover = e.coverFlow.getAdapter().getView(1, null, e.coverFlow);
		assertNotNull(((ImageView) cover).getDrawable());
		// Clicking a cover opens a Dialog. getLatestDialog picks it up, and its main image must
		// come from the same resource id as the clicked cover.
		e.coverFlow.performItemClick(cover, 1, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		ImageView big = (ImageView) d.findViewById(R.id.fullscreen_dialog_image_main);
		assertEquals(R.drawable.place_1_b, shadowOf(big.getDrawable()).getCreatedFromResId());
		d.findViewById(R.id.fullscreen_dialog_image_exit).performClick();
		assertFalse(d.isShowing());
		assertEquals(View.VISIBLE, e.locationImage.getVisibility());
		e.locationImage.performClick();
		Intent in = next(e);
		assertEquals(Intent.ACTION_VIEW, in.getAction());
		assertEquals(Utils.placeLocation[0], in.getDataString());
		// Row 2 has an empty location, so a second ExpandScreen built from its intent hides the
		// location icon.
		tapRow(p.list, 2);
		e = Robolectric.buildActivity(ExpandScreen.class, next(p)).setup().get();
		assertEquals(View.GONE, e.locationImage.getVisibility());
	}

	// Spinner swaps the 5 categories; search by name or number, kept across a swap; no match / empty; a row dials tel:.
	@Test
	public void telephoneDirectory() {
		TelephoneDirectoryScreen s = open(TelephoneDirectoryScreen.class);
		assertEquals(5, s.spinner.getAdapter().getCount());
		String[][] names = { Utils.directoryInformationNameEnglish, Utils.dhofarMunicipalityNameEnglish,
				Utils.policeStationNameEnglish, Utils.medicalServiceNameEnglish, Utils.emergencyNameEnglish };
		// Counting down from 4 changes the selection at every step, including the final step to 0
		// where a spinner starts, so every swap fires.
		for (int i = 4; i >= 0; i--) {
			s.spinner.setSelection(i);
			// The spinner's selection callback goes through the main looper, and idling runs it
			// before the list is read.
			ShadowLooper.idleMainLooper();
			assertEquals(Utils.directoryNamesEnglish[i], s.spinner.getSelectedItem());
			assertEquals(names[i].length, s.telephoneList.getAdapter().getCount());
			assertEquals(names[i][1], row(s.telephoneList, 1, R.id.telephone_row_textview_name));
		}
		s.spinner.setSelection(4);
		ShadowLooper.idleMainLooper();
		// In the emergency category, 2321 is inside 23218999 and 23219099 but not 9999, so two
		// rows remain.
		s.searchEditText.setText("2321");
		assertEquals(2, s.telephoneList.getAdapter().getCount());
		// COAST matches only the Coast Guard name, and the row must show the number at that same
		// index, 23219099.
		s.searchEditText.setText("COAST");
		shadowOf(s.telephoneList).populateItems();
		assertEquals(1, s.telephoneList.getAdapter().getCount());
		assertEquals("23219099", ((TextView) s.telephoneList.getChildAt(0)
				.findViewById(R.id.telephone_row_textview_number)).getText().toString());
		s.telephoneList.performItemClick(s.telephoneList.getChildAt(0), 0, 0);
		Intent in = next(s);
		assertEquals(Intent.ACTION_DIAL, in.getAction());
		assertEquals("tel:23219099", in.getDataString());
		// The emergency category has 3 rows, which is the n expected back once the search is
		// cleared.
		noMatchAndBack(s.searchEditText, s.telephoneList, s.noResult, 3);
		tapRow(s.telephoneList, 0);
		assertEquals("tel:9999", next(s).getDataString());
		// A search kept while the category changes filters the new category.
		s.searchEditText.setText("police");
		// The lower-case police matches only "Police, Ambulance and Fire" among the emergency
		// names.
		assertEquals(1, s.telephoneList.getAdapter().getCount());
		s.spinner.setSelection(2);
		ShadowLooper.idleMainLooper();
		// All four police station names contain Police, so the kept query leaves 4 rows, and row 1
		// dials its own number, 23290090.
		assertEquals(4, s.telephoneList.getAdapter().getCount());
		tapRow(s.telephoneList, 1);
		assertEquals("tel:23290090", next(s).getDataString());
	}
}
