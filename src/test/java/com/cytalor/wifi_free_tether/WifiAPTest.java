/*
 * Drives WifiAP and SettingsActivity under Robolectric, swapping in a WifiManager that has the
 * hidden hotspot calls and holding AsyncTask jobs until runTasks, so each test can check state
 * before and after the background switch. assertShown then checks the toggle and screen
 * backgrounds and both stored flags.
 */
package com.cytalor.wifi_free_tether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiAPTest {

	/** A WifiManager of the older devices this app targets, which still have the hidden hotspot calls. */
	public static class HotspotWifiManager extends WifiManager {
		int apState = 1; // WIFI_AP_STATE_DISABLED

		HotspotWifiManager(Context context) {
			// The hidden constructor takes the service object of the context's own WifiManager and
			// a looper.
			super(context, ReflectionHelpers.getField(context.getSystemService(WifiManager.class), "mService"), Looper.getMainLooper());
		}

		public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
			apState = enabled ? 3 : 1;
			return true;
		}

		@Override
		public int getWifiApState() {
			return apState;
		}
	}

	private final List<Runnable> tasks = new ArrayList<>();

	@Before
	public void holdBackgroundTasks() {
		// Runs before each test, so background jobs wait in tasks and a test can check the step in
		// between.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	private void runTasks() {
		// Loops because a job may queue another; the main looper idles last, so results posted
		// back to the UI land after the work.
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WifiAP onDevice(WifiAP ap, WifiManager device) {
		// Swaps the Wi-Fi service in the activity's base context, so its later getSystemService
		// calls return device.
		Shadow.<ShadowContextImpl>extract(ap.getBaseContext()).setSystemService(Context.WIFI_SERVICE, device);
		return ap;
	}

	private static int backgroundOf(WifiAP ap, int id) {
		// Robolectric records the drawable resource each background came from, so tests compare
		// R.drawable ids.
		return shadowOf(ap.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static WifiConfiguration lastNetwork(WifiManager wifi) {
		List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
		// The newest network; an empty list throws.
		return networks.get(networks.size() - 1);
	}

	private static void clickClose(WifiAP ap) {
		ArrayList<View> found = new ArrayList<>();
		// Found by visible text in the activity window; no match throws.
		ap.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private static void assertShown(WifiAP ap, boolean hotspotOn) {
		// The toggle shows the action a tap would take, so off while on.
		assertEquals(hotspotOn ? R.drawable.off : R.drawable.on, backgroundOf(ap, R.id.btnWifiToggle));
		assertEquals(hotspotOn ? R.drawable.onbg : R.drawable.offbg, backgroundOf(ap, R.id.WifiHome));
		// Each default is the opposite of the expected value, so a missing key fails: with
		// hotspotOn true, the app prefs must hold true and the default prefs false.
		assertEquals(hotspotOn, ap.getSharedPreferences(WifiAP.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(WifiAP.PREFS_SETTING, !hotspotOn));
		assertEquals(!hotspotOn, PreferenceManager.getDefaultSharedPreferences(ap).getBoolean(WifiAP.PREFS_SETTING, hotspotOn));
	}

	@Test
	public void freshInstallShowsHotspotOffAndEachTapSwitchesIt() {
		WifiAP ap = Robolectric.buildActivity(WifiAP.class).setup().get();
		assertShown(ap, false);
		// This SDK's WifiManager lacks the hidden setWifiApEnabled, so the switch fails.
		ap.findViewById(R.id.btnWifiToggle).performClick();
		runTasks();
		assertShown(ap, false);

		HotspotWifiManager wifi = new HotspotWifiManager(ap);
		onDevice(ap, wifi).findViewById(R.id.btnWifiToggle).performClick();
		assertEquals(10, shadowOf(ap.getSystemService(Vibrator.class)).getMilliseconds());
		assertEquals(1, wifi.apState); // the switch waits for its background task
		runTasks();
		assertEquals(3, wifi.apState);
		// Station Wi-Fi is off while the hotspot runs; switching off restores it.
		assertFalse(wifi.isWifiEnabled());
		assertFalse(shadowOf(wifi).getLastEnabledNetwork().second); // other networks stay enabled
		WifiConfiguration config = lastNetwork(wifi);
		assertEquals("freetether.example", config.SSID);
		// Compared with the static field, not a literal, as the settings test assigns it.
		assertEquals(WifiAP.wifiPassword, config.preSharedKey);
		assertTrue(config.hiddenSSID);
		assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		assertTrue(config.allowedProtocols.get(WifiConfiguration.Protocol.RSN));
		assertShown(ap, true);

		WifiAP reopened = onDevice(Robolectric.buildActivity(WifiAP.class).setup().get(), wifi);
		assertShown(reopened, true);
		reopened.findViewById(R.id.btnWifiToggle).performClick();
		runTasks();
		assertEquals(1, wifi.apState);
		assertTrue(wifi.isWifiEnabled());
		assertShown(reopened, false);
	}

	@Test
	public void closeSwitchesAnOnHotspotOffBeforeFinishing() {
		WifiAP ap = Robolectric.buildActivity(WifiAP.class).setup().get();
		HotspotWifiManager wifi = new HotspotWifiManager(ap);
		// Set off through the activity, which proves the swapped manager is in place; Close with
		// no hotspot must leave it off.
		onDevice(ap, wifi).getSystemService(WifiManager.class).setWifiEnabled(false);
		clickClose(ap);
		assertTrue(ap.isFinishing());
		assertFalse(wifi.isWifiEnabled());

		ap = onDevice(Robolectric.buildActivity(WifiAP.class).setup().get(), wifi);
		ap.findViewById(R.id.btnWifiToggle).performClick();
		runTasks();
		assertEquals(3, wifi.apState);
		clickClose(ap);
		// With the hotspot on, Close queues the switch off and finishes only after that job.
		assertFalse(ap.isFinishing());
		runTasks();
		assertEquals(1, wifi.apState);
		assertTrue(wifi.isWifiEnabled());
		assertTrue(ap.isFinishing());
	}

	@Test
	public void settingsChangesThePasswordOnlyWhenLongerThanSeven() {
		WifiAP ap = Robolectric.buildActivity(WifiAP.class).setup().get();
		ap.findViewById(R.id.btnSSID).performClick();
		Intent open = shadowOf(ap).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
		EditText field = settings.findViewById(R.id.btnPassword);
		assertEquals(WifiAP.wifiPassword, field.getText().toString());

		String before = WifiAP.wifiPassword;
		field.setText("1234567");
		settings.findViewById(R.id.ButtonBack).performClick();
		assertEquals(before, WifiAP.wifiPassword);
		assertNull(shadowOf(settings).getNextStartedActivity());

		field.setText(" secret123 ");
		settings.findViewById(R.id.ButtonBack).performClick();
		assertEquals("secret123", WifiAP.wifiPassword);
		assertEquals("secret123", ((TextView) ap.findViewById(R.id.SSIDName)).getText().toString());
		assertEquals(WifiAP.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// ap still has this SDK's manager, whose switch fails, yet the network with the new key is
		// added.
		ap.findViewById(R.id.btnWifiToggle).performClick();
		runTasks();
		assertEquals("secret123", lastNetwork(ap.getSystemService(WifiManager.class)).preSharedKey);

		// Settings must still store the password when no WifiAP view exists.
		WifiAP.passwordView = null; // the process was restored on this screen, before any WifiAP
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((EditText) settings.findViewById(R.id.btnPassword)).setText("restored1");
		settings.findViewById(R.id.ButtonBack).performClick();
		assertEquals("restored1", WifiAP.wifiPassword);
	}
}
