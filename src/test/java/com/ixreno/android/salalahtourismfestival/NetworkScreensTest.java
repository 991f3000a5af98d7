/*
 * Robolectric tests for the screens that fetch data over the network: events, event detail,
 * weather and currency. setUp starts a StubServer on port 80 over the files in stubs/server/data.
 * serve() replaces it with a server holding one temporary file, or with no server at all, so a
 * screen receives an empty answer, an unparsable answer or a failed request. Answers arrive
 * asynchronously, so each check goes through await(), which idles the main looper and polls a
 * condition until it holds or ten seconds pass. offline() clears the shadow ConnectivityManager's
 * active network to reach the no-network path.
 */
package com.ixreno.android.salalahtourismfestival;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreensTest {

	/**
	 * JUnit creates fresh folders for each test and deletes them afterwards, so every directory
	 * made by serve() is gone once the test ends.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Null while no server is running; tearDown and serve keep it in step, so port 80 is free
	 * before the next start.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		Utils.isEnglish = true;
		server = StubServer.start(80, Paths.get("stubs/server/data"));
	}

	@After
	public void tearDown() {
		// serve() also calls this, and serve(null, null) leaves no server at all, so the null
		// check lets tearDown run again after that.
		if (server != null)
			server.stop();
		server = null;
	}

	/**
	 * Polls until done holds. On timeout, assertTrue fails with "timed out" instead of hanging;
	 * for example, a condition that turns true after 3 s of background work is seen within about
	 * 10 ms.
	 */
	void await(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs the tasks that are due now, so callbacks posted by background work reach
			// the UI before the condition is checked; the sleep gives that work time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/**
	 * Stops the current server first, since only one can hold port 80. A null file starts no new
	 * server, so requests fail. Otherwise the content is written as UTF-8 into a fresh temporary
	 * folder, and that single file is all the new server has, for example events.tsv holding only
	 * a comment line.
	 */
	void serve(String file, String content) throws Exception {
		tearDown();
		if (file != null) {
			Path dir = tmp.newFolder().toPath();
			Files.write(dir.resolve(file), content.getBytes("UTF-8"));
			server = StubServer.start(80, dir);
		}
	}

	void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	<T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	void awaitAlert(Activity a, int title, int msg) throws Exception {
		// ProgressDialog extends AlertDialog, so it is excluded; otherwise a loading dialog shown
		// before the alert would be matched.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Title and message are compared with strings resolved through the activity, so the
		// expected texts follow the current locale.
		assertEquals(a.getString(title), shadowOf(d).getTitle().toString());
		assertEquals(a.getString(msg), shadowOf(d).getMessage().toString());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static boolean hasBitmap(View v) {
		// A drawable that is missing or not a bitmap gives false, and a view that is not an
		// ImageView throws ClassCastException.
		return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
	}

	// Rows from the SOAP answer, first image loaded, search, tapped filtered row opens that event.
	@Test
	public void eventsListedSearchedAndOpened() throws Exception {
		EventsScreen s = start(EventsScreen.class);
		ListView list = s.findViewById(R.id.event_screen_list);
		// The adapter is null until the events are listed, so this waits for the answer to be
		// applied.
		await(() -> list.getAdapter() != null);
		assertEquals(4, list.getAdapter().getCount());
		// Lays out the list's children, so getChildAt(0) is a row that the screen itself bound.
		shadowOf(list).populateItems();
		View row = list.getChildAt(0);
		assertEquals("Khareef Festival Opening Ceremony", text(row, R.id.event_list_row_text_name));
		// The row shows the date as dd-MM-yyyy, while key_date below receives the served value
		// unchanged, e.g. 2027-07-20T20:30:00.
		assertEquals("15-07-2027", text(row, R.id.event_list_row_text_date));
		assertTrue(text(row, R.id.event_list_row_text_desc).startsWith("The festival opens at Ittin Square"));
		ImageView image = row.findViewById(R.id.event_list_row_image);
		await(() -> hasBitmap(image));
		// The image view's tag must be the URL of the image it shows.
		assertEquals("http://images.salalahfestival.om/events/opening.png", image.getTag());

		((TextView) s.findViewById(R.id.event_screen_edittext_search)).setText("  FOLK ");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		// Position 0 refers to the filtered list, and the extras prove it maps to the folk event
		// rather than to the first unfiltered row.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(EventExpandScreen.class.getName(), i.getComponent().getClassName());
		assertEquals("Dhofari Folk Arts Night", i.getStringExtra(Utils.key_name));
		assertEquals("2027-07-20T20:30:00", i.getStringExtra(Utils.key_date));
		assertEquals("http://images.salalahfestival.om/events/folk_arts.png", i.getStringExtra(Utils.key_image));
	}

	// Errors: empty answer shows the no-result text; server down and no network show their alerts.
	@Test
	public void eventsEmptyDownAndOffline() throws Exception {
		// A file with only a comment line yields zero events, and the screen must hide the list
		// and show no_result rather than an alert.
		serve("events.tsv", "# header only\n");
		EventsScreen s = start(EventsScreen.class);
		await(() -> s.noResult.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, s.eventList.getVisibility());
		assertEquals(s.getString(R.string.no_result), s.noResult.getText().toString());

		// With no server running, the request fails and the generic alert must appear.
		serve(null, null);
		awaitAlert(start(EventsScreen.class), R.string.alert, R.string.something_went_wrong);

		// The connectivity change lasts for the rest of this test, so it is applied last.
		offline();
		awaitAlert(start(EventsScreen.class), R.string.nonetworkconnection, R.string.kindlyconnectandtryagain);
	}

	// Heading, description, downloaded cover flow images, full-screen dialog, calendar intent; no date hides the icon.
	@Test
	public void eventDetailImagesDialogAndCalendar() throws Exception {
		String base = "http://images.salalahfestival.om/events/";
		// key_image holds several URLs separated by commas; the two here must give two cover flow
		// items.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), EventExpandScreen.class)
				.putExtra(Utils.key_name, "Opening").putExtra(Utils.key_desc, "Fireworks")
				.putExtra(Utils.key_date, "2027-07-15T19:00:00")
				.putExtra(Utils.key_image, base + "opening.png," + base + "opening_2.png");
		EventExpandScreen s = Robolectric.buildActivity(EventExpandScreen.class, in).setup().get();
		assertEquals("Opening", s.headerText.getText().toString());
		assertEquals("Fireworks", s.descriptionText.getText().toString());
		assertEquals(2, s.coverFlow.getAdapter().getCount());
		// Waits until both downloads are in adapter.imagesStack and the first item is laid out
		// showing its bitmap.
		await(() -> s.adapter.imagesStack.size() == 2 && s.coverFlow.getChildCount() > 0 && hasBitmap(s.coverFlow.getChildAt(0)));

		// Clicking an item must open a full-screen Dialog with its bitmap, and the exit icon must
		// dismiss it.
		s.coverFlow.getChildAt(0).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertTrue(hasBitmap(d.findViewById(R.id.fullscreen_dialog_image_main)));
		d.findViewById(R.id.fullscreen_dialog_image_exit).performClick();
		assertFalse(d.isShowing());

		s.calenderAddImage.performClick();
		Intent cal = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, cal.getAction());
		assertEquals("vnd.android.cursor.item/event", cal.getType());
		assertEquals("Opening", cal.getStringExtra("title"));
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, including seconds and milliseconds, so the expected time
		// holds only the date and 08:00 in the default time zone.
		c.clear();
		c.set(2027, Calendar.JULY, 15, 8, 0);
		assertEquals(c.getTimeInMillis(), cal.getLongExtra("beginTime", 0));

		// Reuses the same Intent without key_date; the calendar icon must then be GONE.
		in.removeExtra(Utils.key_date);
		assertEquals(View.GONE, Robolectric.buildActivity(EventExpandScreen.class, in).setup().get().calenderAddImage.getVisibility());
	}

	// Today's values and icon in the header, the following days in the list.
	@Test
	public void weatherTodayAndFollowingDays() throws Exception {
		WeatherScreen s = start(WeatherScreen.class);
		// Only the list adapter is waited for, and the header texts are read right after it, so
		// they must be set no later than the adapter.
		await(() -> s.list.getAdapter() != null);
		assertEquals("25\u00B0", s.avgTempText.getText().toString());
		assertEquals("Min: 23\u00B0", s.minTempText.getText().toString());
		assertEquals("Max: 27\u00B0", s.maxTempText.getText().toString());
		assertEquals("Humidity: 88%", s.humidityText.getText().toString());
		assertEquals("Wind Speed: 6", s.windSpeedText.getText().toString());
		assertEquals("light rain", s.statusText.getText().toString());
		// The icon arrives separately from the texts, so it has its own wait.
		await(() -> hasBitmap(s.weatherImage) && ((BitmapDrawable) s.weatherImage.getDrawable()).getBitmap().getWidth() == 80);
		Adapter a = s.list.getAdapter();
		// The list holds the following days, so row 0 is the first day after today, with its own
		// status.
		assertEquals(6, a.getCount());
		shadowOf(s.list).populateItems();
		assertEquals("shower rain", text(s.list.getChildAt(0), R.id.weather_list_row_screen_text_status));
	}

	// Errors: server down and a garbage answer both show the alert.
	@Test
	public void weatherDownAndGarbage() throws Exception {
		serve(null, null);
		awaitAlert(start(WeatherScreen.class), R.string.alert, R.string.something_went_wrong);
		// An answer that cannot be parsed must give the same alert as having no server.
		serve("weather.tsv", "garbage\n");
		awaitAlert(start(WeatherScreen.class), R.string.alert, R.string.something_went_wrong);
	}

	// Currencies of the asset in both spinners, same-currency and empty-amount alerts, fractional result.
	@Test
	public void currencySpinnersAlertsAndConversion() throws Exception {
		CurrencyScreen s = start(CurrencyScreen.class);
		// Only toCountrySpinner is waited for, but the loops below read both spinners, so both
		// must be filled by then.
		await(() -> s.toCountrySpinner.getAdapter() != null);
		// Each spinner is flattened into a string with a comma after every item, so one assertion
		// compares both the contents and the order.
		StringBuilder from = new StringBuilder(), to = new StringBuilder();
		for (int i = 0; i < s.fromCountrySpinner.getCount(); i++)
			from.append(s.fromCountrySpinner.getItemAtPosition(i)).append(',');
		for (int i = 0; i < s.toCountrySpinner.getCount(); i++)
			to.append(s.toCountrySpinner.getItemAtPosition(i)).append(',');
		assertEquals("Omani Rial - OMR,US Dollar - USD,Euro - EUR,UAE Dirham - AED,Saudi Riyal - SAR,"
				+ "Indian Rupee - INR,British Pound - GBP,Kuwaiti Dinar - KWD,", from.toString());
		assertEquals(from.toString(), to.toString());

		// Both spinners start at index 0, Omani Rial, so the first click must give the
		// same-currency alert.
		s.convertButton.performClick();
		assertEquals("Both the currency can't be same", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// From becomes US Dollar while the amount is still empty, which must give the empty-amount
		// alert.
		s.fromCountrySpinner.setSelection(1);
		s.convertButton.performClick();
		assertEquals("Please enter amount to convert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		s.convertEditText.setText("1");
		s.convertButton.performClick();
		await(() -> s.convertText.getText().length() > 0);
		// The text is the amount, the from code, the converted value and the to code, so from is
		// USD and to is still OMR.
		assertEquals("1 USD - 0.385 OMR", s.convertText.getText().toString());
	}
}
