/*
 * Checks that the launcher opens MainActivity and that its Continue button starts WifiAP, and that
 * both MainActivity and SettingsActivity put the Settings item in their options menu.
 */
package com.cytalor.wifi_free_tether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherStartsHomeScreenAndContinueOpensHotspotScreen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cytalor.wifi_free_tether");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		home.findViewById(R.id.btnContinue).performClick();

		// Returns, and removes, the intent the click asked to start; the started activity itself
		// is never built.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(WifiAP.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeAndSettingsMenusHoldTheSettingsItem() {
		for (Class<? extends Activity> screen : new Class[] {MainActivity.class, SettingsActivity.class}) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// A fake menu stands in for the one the framework would pass, so the inflated items
			// can be read back.
			Menu menu = new RoboMenu(activity);
			// A false return would keep the menu from being shown.
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
		}
	}
}
