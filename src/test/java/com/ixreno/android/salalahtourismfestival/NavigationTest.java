/*
 * Robolectric tests that drive the app's screens by clicking views and list rows, then read the
 * Intent each click queued to check which activity or URL it targets. The static helpers open an
 * activity through its whole lifecycle, take the next started Intent from its shadow, click or
 * read adapter rows, and read the side menu's gravity. Utils.isEnglish is a static flag shared by
 * every test, and every open() builds its screen under the flag's current value, which is how
 * chooseLanguage observes a language switch. ROWS, ICONS and URLS are index-aligned tables that
 * the loops walk.
 */
package com.ixreno.android.salalahtourismfestival;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * Target activities in menu order: menu row i must lead to ROWS[i]. The first six entries are
	 * also the home tiles, in the order of the tiles array in homeTilesAndMenu.
	 */
	static final Class<?>[] ROWS = { PlaceScreen.class, RestaurantDetailScreen.class, HotelDetailScreen.class,
			ShoppingDetailScreen.class, MapScreen.class, EventsScreen.class, TelephoneDirectoryScreen.class,
			WeatherScreen.class, CurrencyScreen.class, ContactUsScreen.class, AboutScreen.class };
	/**
	 * Suffixes of the header icon ids: links builds prefix + "_image_" + ICONS[i], so a screen
	 * with n icons uses the first n entries of both ICONS and URLS.
	 */
	static final String[] ICONS = { "logo", "muncipality", "facebook", "twitter", "instragram", "youtube", "videos" };
	/**
	 * URLS[i] is the data string expected when icon ICONS[i] is clicked; for example, index 2
	 * pairs "facebook" with Utils.facebookURL.
	 */
	static final String[] URLS = { Utils.HomeURL, Utils.MunicipalityURL, Utils.facebookURL, Utils.twitterURL,
			Utils.instragramURL, Utils.youtubeURL, Utils.VideosURL };

	@Before
	public void setUp() {
		// The flag is static and outlives each test, so a test that stops partway through
		// chooseLanguage would otherwise leave later tests running in Arabic.
		Utils.isEnglish = true;
	}

	static <T extends Activity> T open(Class<T> c) {
		// setup() runs create, start, resume and visible, so the returned activity has its views
		// attached and clickable.
		return Robolectric.buildActivity(c).setup().get();
	}

	static Intent next(Activity a) {
		// Removes and returns the oldest Intent the activity started that has not yet been read,
		// or null when there is none, so each click is matched with exactly one next() call.
		return shadowOf(a).getNextStartedActivity();
	}

	static void tapRow(ListView list, int i) {
		// Builds row i's view fresh from the adapter rather than taking a laid-out child, then
		// passes i as both position and id to fire the item click listener.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	static String row(ListView list, int i, int textId) {
		// Reads from a freshly built row view, so it works before the ListView has laid out any
		// children.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString();
	}

	static int menuGravity(View menu) {
		// With SlidingMenu, child 0 is the behind panel, whose gravity place() sets from the mode:
		// LEFT gives Gravity.LEFT and RIGHT gives Gravity.RIGHT.
		return ((FrameLayout.LayoutParams) ((FrameLayout) menu).getChildAt(0).getLayoutParams()).gravity;
	}

	// Clicks the first n header icons named prefix_image_X and checks each opens its Utils URL.
	static void links(Activity a, String prefix, int n) {
		for (int i = 0; i < n; i++) {
			// The id is looked up by name; for example, prefix about_screen with i = 2 gives
			// about_screen_image_facebook.
			a.findViewById(a.getResources().getIdentifier(prefix + "_image_" + ICONS[i], "id", a.getPackageName()))
					.performClick();
			Intent in = next(a);
			// The message names the icon, so a failure shows which one it was; each click must
			// queue its own ACTION_VIEW Intent, because next() consumes one per icon.
			assertEquals(prefix + ICONS[i], Intent.ACTION_VIEW, in.getAction());
			assertEquals(URLS[i], in.getDataString());
		}
	}

	// English / Arabic set the flag and open HomeScreen; Arabic gives values-ar strings, right-hand menu, Arabic lists.
	@Test
	public void chooseLanguage() {
		LanguageScreen lang = open(LanguageScreen.class);
		// Tapping Arabic must clear the flag and start HomeScreen, and every screen opened
		// afterwards in this test is built with the flag false.
		lang.findViewById(R.id.language_screen_button_arabic).performClick();
		assertFalse(Utils.isEnglish);
		assertEquals(HomeScreen.class.getName(), next(lang).getComponent().getClassName());
		// Checks that the tap also switched the resources' locale, so menu_places now resolves to
		// its values-ar text.
		assertEquals("أماكن للزيارة", lang.getString(R.string.menu_places));
		HomeScreen home = open(HomeScreen.class);
		assertEquals(Gravity.RIGHT, menuGravity(home.menu));
		assertEquals("أماكن للزيارة", row(home.menuList, 0, R.id.menu_list_row_text));
		PlaceScreen place = open(PlaceScreen.class);
		assertEquals(Gravity.RIGHT, menuGravity(place.menu));
		// Row 1 must show Utils.placeNameArabic[1], so the place list reads the Arabic name table.
		assertEquals(Utils.placeNameArabic[1], row(place.list, 1, R.id.place_list_row_text_header));
		// Setting the text must filter at once: the adapter then holds one row, and tapping row 0
		// must send placeNameArabic[3] as key_name, so filtered row 0 maps back to original index
		// 3.
		place.searchEditText.setText("البليد");
		assertEquals(1, place.list.getAdapter().getCount());
		tapRow(place.list, 0);
		assertEquals(Utils.placeNameArabic[3], next(place).getStringExtra(Utils.key_name));
		assertEquals(Utils.hotelsNameArabic[2],
				row(open(HotelDetailScreen.class).list, 2, R.id.base_list_row_text_header));
		TelephoneDirectoryScreen tel = open(TelephoneDirectoryScreen.class);
		assertEquals(Utils.directoryNamesArabic[3], tel.spinner.getAdapter().getItem(3));
		// Runs any selection callback the spinner posted to the main looper, so telephoneList is
		// refilled before row 0 is read.
		tel.spinner.setSelection(2);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(Utils.policeStationNameArabic[0], row(tel.telephoneList, 0, R.id.telephone_row_textview_name));
		// lang is still the LanguageScreen opened at the start. Clicking English must restore the
		// flag, start HomeScreen again and switch the strings back, and a new HomeScreen then has
		// its menu on the left.
		lang.findViewById(R.id.language_screen_button_english).performClick();
		assertTrue(Utils.isEnglish);
		assertEquals(HomeScreen.class.getName(), next(lang).getComponent().getClassName());
		assertEquals("Places to Visit", lang.getString(R.string.menu_places));
		assertEquals(Gravity.LEFT, menuGravity(open(HomeScreen.class).menu));
	}

	// Six tiles open their screens; the menu icon shows the menu, whose 11 rows open theirs.
	@Test
	public void homeTilesAndMenu() {
		HomeScreen home = open(HomeScreen.class);
		int[] tiles = { R.id.home_screen_layout_place_to_visit, R.id.home_screen_layout_tourism_restaurant,
				R.id.home_screen_layout_hotel_details, R.id.home_screen_layout_shopping_details,
				R.id.home_screen_layout_dhofar_map, R.id.home_screen_layout_festival_events };
		// Tile i must start ROWS[i], so the tiles array has to keep the order of the first six
		// ROWS entries.
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(ROWS[i].getName(), next(home).getComponent().getClassName());
		}
		// SlidingMenu keeps its behind panel GONE until showMenu is called, so the list starts out
		// not shown.
		assertFalse(home.menuList.isShown());
		home.findViewById(R.id.home_screen_image_menu).performClick();
		assertTrue(home.menuList.isShown());
		// The menu must have a row for every ROWS entry; adding a menu row means adding a ROWS
		// entry at the same index.
		assertEquals(11, home.menuList.getAdapter().getCount());
		for (int i = 0; i < 11; i++) {
			tapRow(home.menuList, i);
			assertEquals(ROWS[i].getName(), next(home).getComponent().getClassName());
		}
	}

	// On an inner screen the back icon shows the menu; a row starts its screen as a fresh task and finishes this one.
	@Test
	public void sideMenuOnInnerScreen() {
		// A fresh PlaceScreen is opened for each row, because tapping a row finishes the screen.
		for (int i = 0; i < 11; i++) {
			PlaceScreen s = open(PlaceScreen.class);
			assertFalse(s.menuList.isShown());
			// On inner screens the back icon opens the side menu.
			s.findViewById(R.id.place_screen_image_back).performClick();
			assertTrue(s.menuList.isShown());
			assertEquals("Places to Visit", row(s.menuList, 0, R.id.menu_list_row_text));
			tapRow(s.menuList, i);
			Intent in = next(s);
			assertEquals(ROWS[i].getName(), in.getComponent().getClassName());
			// Exactly these two flags and no others, so the started screen replaces the whole
			// task.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, in.getFlags());
			assertTrue(s.isFinishing());
		}
	}

	// About shows its text and its seven links open their URLs.
	@Test
	public void about() {
		AboutScreen a = open(AboutScreen.class);
		// Finds the text by position: the back icon's grandparent must hold the about text as its
		// third child, or the cast or the later read fails.
		TextView text = (TextView) ((android.view.ViewGroup) a.findViewById(R.id.about_screen_image_back).getParent()
				.getParent()).getChildAt(2);
		assertEquals(a.getString(R.string.about_text), text.getText().toString());
		assertTrue(text.isShown());
		// About must have all seven header icons.
		links(a, "about_screen", 7);
	}

	// Header icons of the other screens open their Utils URLs.
	@Test
	public void headerLinks() {
		// Each screen is checked for the icons it has: the first two ICONS on the language and
		// home screens, all seven on the rest. ShoppingDetailScreen's header ids use the
		// base_screen prefix.
		links(open(LanguageScreen.class), "language_screen", 2);
		links(open(HomeScreen.class), "home_screen", 2);
		links(open(PlaceScreen.class), "place_screen", 7);
		links(open(ShoppingDetailScreen.class), "base_screen", 7);
		links(open(TelephoneDirectoryScreen.class), "telephone_screen", 7);
		// ExpandScreen is given a key_image extra, so it is built with its own Intent rather than
		// through open(), which starts activities without extras.
		Intent in = new Intent().putExtra(Utils.key_image, Utils.placeNewImage);
		links(Robolectric.buildActivity(ExpandScreen.class, in).setup().get(), "expand_screen", 7);
	}
}
