/*
 * Robolectric checks of the map screen and the contact screen in English. The map helper can first
 * register the Play services package with the shadow package manager and then builds MapScreen.
 * This lets one test see both the no-map text and the map view, whose first child's text lists the
 * marker and camera. The other tests open the map's side menu from the back icon and check that a
 * menu row starts its screen and finishes the map. They also check that the suggestion form toasts
 * on blank input and otherwise sends a mailto intent with the subject and trimmed text.
 */
package com.ixreno.android.salalahtourismfestival;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapContactTest {
	@Before
	public void reset() {
		Utils.isEnglish = true;
	}

	MapScreen map(boolean gms) {
		if (gms) {
			// Only the package name is set, and with this PackageInfo installed MapScreen hides
			// its no-map text.
			PackageInfo pi = new PackageInfo();
			pi.packageName = "com.google.android.gms";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
		}
		return Robolectric.buildActivity(MapScreen.class).setup().get();
	}

	@Test // without Play services the no-map text shows; with them the map has the Dhofar marker at zoom 8.5
	public void mapDependsOnPlayServices() {
		MapScreen a = map(false);
		assertEquals(View.VISIBLE, a.findViewById(R.id.map_screen_text_no_map).getVisibility());
		// The second call installs the package and builds a new MapScreen, and the installed
		// package stays for the rest of this test.
		a = map(true);
		assertEquals(View.GONE, a.findViewById(R.id.map_screen_text_no_map).getVisibility());
		// The position text is built from the same doubles, so for 17.0151 and 54.0924 it reads
		// "(17.0151, 54.0924)".
		String at = "(" + Utils.dhofarLat + ", " + Utils.dhofarLong + ")";
		// The map fragment's view has a TextView as its first child, and its text must name the
		// Dhofar marker at the centre and the camera at the same point with zoom 8.5.
		assertEquals("Marker: " + a.getString(R.string.dhofar) + " at " + at + "\nCamera: " + at + " zoom 8.5",
				((TextView) ((ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.map).getView())
						.getChildAt(0)).getText().toString());
	}

	@Test // the back icon shows the map's own menu; a row opens its screen and finishes the map
	public void mapMenu() {
		MapScreen a = map(false);
		ListView list = (ListView) a.findViewById(R.id.slider_layout_menu_list);
		// The menu list starts hidden, and the back icon is what reveals it.
		assertFalse(list.isShown());
		a.findViewById(R.id.map_screen_image_back).performClick();
		assertTrue(list.isShown());
		shadowOf(list).populateItems();
		// Row 9 is position 9 in Utils.menuNames, the contact entry, so reordering the menu
		// changes which screen this row opens.
		list.performItemClick(list.getChildAt(9), 9, 9);
		assertEquals(ContactUsScreen.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test // a suggestion opens the mailto intent with subject and trimmed text; empty or blank shows the toast only
	public void contactSuggestion() {
		ContactUsScreen a = Robolectric.buildActivity(ContactUsScreen.class).setup().get();
		EditText text = (EditText) a.findViewById(R.id.contact_us_screen_edittext_suggestion);
		View submit = a.findViewById(R.id.contact_us_screen_button_submit);
		// An empty string and a string of spaces and a newline both count as no suggestion, so the
		// input must be trimmed before the check.
		String[] empty = { "", "  \n" };
		for (int i = 0; i < empty.length; i++) {
			text.setText(empty[i]);
			submit.performClick();
			// The toast count rises by one per press, so each blank press shows exactly one toast.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals(a.getString(R.string.enter_suggestion), ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity removes the intent it returns, so null here means this press
			// started nothing.
			assertNull(shadowOf(a).getNextStartedActivity());
		}
		text.setText(" More shade \n");
		submit.performClick();
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, in.getAction());
		assertEquals("mailto:" + Utils.emailID, in.getDataString());
		assertEquals(a.getString(R.string.suggestion), in.getStringExtra(Intent.EXTRA_SUBJECT));
		// The leading space and trailing newline are removed from the sent text.
		assertEquals("More shade", in.getStringExtra(Intent.EXTRA_TEXT));
	}
}
