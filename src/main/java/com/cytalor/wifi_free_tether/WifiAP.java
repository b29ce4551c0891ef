package com.cytalor.wifi_free_tether;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapit.adview.AdView;
import com.tapit.adview.AdViewCore;
import com.tapit.adview.AdViewCore.OnAdDownload;

import java.lang.reflect.Method;

public class WifiAP extends Activity {

	/** STATICS **/
	private static final int WIFI_AP_STATE_UNKNOWN = -1;
	private static final int WIFI_AP_STATE_DISABLING = 0;
	private static final int WIFI_AP_STATE_DISABLED = 1;
	private static final int WIFI_AP_STATE_ENABLING = 2;
	private static final int WIFI_AP_STATE_ENABLED = 3;
	private static final int WIFI_AP_STATE_FAILED = 4;
	private final String[] WIFI_STATE_TEXTSTATE = new String[] {
		    "DISABLING","DISABLED","ENABLING","ENABLED","FAILED"
		 };
	/**
	 * Shared with SettingsActivity, which replaces it only with 8 to 63 characters once trimmed;
	 * the default is 8 characters.
	 */
	public static String wifiPassword = "password";
	public static final String PREFS_NAME = "MyWifiState";
	public static final String PREFS_SETTING = "WifiState";
	public static final String PREFS_TEXTSETTING = "WifiTextState";
	private WifiManager wifi;
	/**
	 * The MyWifiState file. loadPrefs and savePrefs use the default preferences file, a separate
	 * store with the same key.
	 */
	SharedPreferences prefs ;
	private Vibrator myVib;
	boolean WifiState = true;
	/**
	 * Static so SettingsActivity can update it; each onCreate of this activity points it at its
	 * own view.
	 */
	public static TextView passwordView ;
	private String saltPW = "YOUR_SALT";
	
	private AdView bannerAd;

	@Override
	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		super.onCreate(icicle);
		setContentView(R.layout.activity_wifi);
		bannerAd = (AdView)findViewById(R.id.bannerAd2);
		passwordView = (TextView) findViewById(R.id.SSIDName);
		addListenerOnButton();
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		passwordView.setText(wifiPassword);
		passwordView.invalidate();

		updateStatusDisplay();
	}

	public void toggleWifi(final View view) {
		boolean wifiApIsOn = getWifiAPState() == WIFI_AP_STATE_ENABLED || getWifiAPState() == WIFI_AP_STATE_ENABLING;
		new SetWifiAPTask(!wifiApIsOn, false).execute();
	}

	public void close(View view) {
		boolean wifiApIsOn = getWifiAPState() == WIFI_AP_STATE_ENABLED || getWifiAPState() == WIFI_AP_STATE_ENABLING;
		if (wifiApIsOn) {
			new SetWifiAPTask(false, true).execute();
		} else {
			finish();
		}
	}
	
	private void loadPrefs() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		WifiState = prefs.getBoolean(PREFS_SETTING, false);
	}
	
	private void savePrefs(final String key, final boolean value) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	private void savePrefs(final String key, final String value) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		final SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * Blocks the calling thread: 1500 ms after switching client Wi-Fi off when enabling, then up
	 * to 10 × 500 ms = 5000 ms of polling, about 6.5 s in all.
	 */
	private int setWifiApEnabled(boolean enabled) {
		//This is the reflected method to enable the tether
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		//If turning ON, turn OFF the wifi
		if (enabled && (wifi.getConnectionInfo() != null)) {
			wifi.setWifiEnabled(false);
			try {
				Thread.sleep(1500);
			} catch (final Exception e) {
			}
			
		}
		
			WifiConfiguration netConfig = new WifiConfiguration();
			Log.e("wifi password","WifiPassword set\n");
			// The same config is added as a client network and passed as the hotspot config:
			// hidden SSID, WPA2 (RSN) PSK, TKIP and CCMP.
			netConfig.SSID = "freetether.example";
			netConfig.preSharedKey = wifiPassword;
			netConfig.hiddenSSID = true;
			netConfig.status = WifiConfiguration.Status.ENABLED;
			netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			netConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			netConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			netConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

			int networkId = wifi.addNetwork( netConfig );
			wifi.enableNetwork( networkId, false );
			
		int state = WIFI_AP_STATE_UNKNOWN;
		
		// These WifiManager methods are hidden from the public API and looked up by name; any
		// failure, including a missing method, is swallowed and leaves state UNKNOWN.
		try {
			wifi.setWifiEnabled(false);
			final Method setWifiApEnabledMethod = wifi.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			setWifiApEnabledMethod.invoke(wifi, netConfig, enabled);
			final Method getWifiApStateMethod = wifi.getClass().getMethod("getWifiApState");
			state = (Integer) getWifiApStateMethod.invoke(wifi);
		} catch (final Exception e) {
		}
		// Wait up to ten half-second steps for the access point to settle
		if (!enabled) {
			// An interrupted sleep does not use up a try, and an UNKNOWN reading ends the loop at
			// once.
			int tries = 10;
			while ((tries > 0) && ((getWifiAPState() == WIFI_AP_STATE_DISABLING) || (getWifiAPState() == WIFI_AP_STATE_ENABLED) || (getWifiAPState() == WIFI_AP_STATE_FAILED))) {
				try {
					Thread.sleep(500);
					tries--;
				} catch (final Exception e) {
				}
			}
			wifi.setWifiEnabled(true);
		} else {
			int tries = 10;
			while ((tries > 0) && ((getWifiAPState() == WIFI_AP_STATE_ENABLING) || (getWifiAPState() == WIFI_AP_STATE_DISABLED) || (getWifiAPState() == WIFI_AP_STATE_FAILED))) {
				try {
					Thread.sleep(500);
					tries--;
				} catch (final Exception e) {
				}
			}
		}
		return state;

	}

	

	/**
	 * Any failure of the hidden lookup is caught here, so this returns UNKNOWN and toggleWifi and
	 * close see the hotspot as off.
	 */
	private int getWifiAPState() {
		int state = WIFI_AP_STATE_UNKNOWN;
		try {
			final Method getWifiApStateMethod = wifi.getClass().getMethod("getWifiApState");
			state = (Integer)getWifiApStateMethod.invoke(wifi);
		} catch (final Exception e) {
		}
		return state;
	}

	/**
	 * Reads MyWifiState, writes it back unchanged and writes its inverse to the default store,
	 * keeping the two opposite. On first run the key is absent and reads false: the button shows
	 * the on image, MyWifiState becomes false, the default store true, and the first toggle tap
	 * passes true.
	 */
	private void updateStatusDisplay() {
		
		if (prefs.getBoolean(PREFS_SETTING, false)) {
			//Set the main toggle to off
			((Button)findViewById(R.id.btnWifiToggle)).setBackgroundResource(R.drawable.off);
			prefs.edit().putBoolean(PREFS_SETTING, true).commit();
			savePrefs(PREFS_SETTING,false);
			((RelativeLayout) findViewById(R.id.WifiHome)).setBackgroundResource(R.drawable.onbg);
		} else {
			((Button)findViewById(R.id.btnWifiToggle)).setBackgroundResource(R.drawable.on);
			prefs.edit().putBoolean(PREFS_SETTING, false).commit();
			savePrefs(PREFS_SETTING,true);
			((RelativeLayout) findViewById(R.id.WifiHome)).setBackgroundResource(R.drawable.offbg);
		}
	}
	
	 public void addListenerOnButton() {
			final WifiAP ap = this;
			ImageButton settingsButton = (ImageButton) findViewById(R.id.btnSSID);
			settingsButton.setOnClickListener(new OnClickListener(){

			
			public void onClick(View v) {
			startActivity(new Intent(ap,SettingsActivity.class));
			}});
			final Button toggleButton = (Button) findViewById(R.id.btnWifiToggle);
			toggleButton.setOnClickListener(new OnClickListener(){

			
			// setWifiApEnabled runs in SetWifiAPTask, so the button is disabled only while this
			// handler runs; a second tap queues its task behind the first.
			public void onClick(View v) {
				myVib.vibrate(10);
				toggleButton.setEnabled(false);
				loadPrefs();
				new SetWifiAPTask(WifiState, false).execute();
				
				// Afterwards MyWifiState holds the mode being applied and the default store its
				// inverse, the mode the next tap applies; SetWifiAPTask puts them back if it fails.
				if (WifiState) {
					WifiState = false;
					((Button) findViewById(R.id.btnWifiToggle)).setBackgroundResource(R.drawable.off);
					prefs.edit().putBoolean(PREFS_SETTING, true).commit();
					savePrefs(PREFS_SETTING, false);
					((RelativeLayout) findViewById(R.id.WifiHome)).setBackgroundResource(R.drawable.onbg);
				} else {
					WifiState = true;
					((Button) findViewById(R.id.btnWifiToggle)).setBackgroundResource(R.drawable.on);
					prefs.edit().putBoolean(PREFS_SETTING, false).commit();
					savePrefs(PREFS_SETTING, true);
					((RelativeLayout) findViewById(R.id.WifiHome)).setBackgroundResource(R.drawable.offbg);
				}
				toggleButton.setEnabled(true);
			}});
			
			bannerAd.setOnAdDownload(new OnAdDownload() {

				public void willPresentFullScreen(AdViewCore adViewCore) {
				}

				public void willLeaveApplication(AdViewCore adViewCore) {
				}

				public void willDismissFullScreen(AdViewCore adViewCore) {
				}

				public void error(AdViewCore adViewCore, String error) {
				}

				public void end(AdViewCore adViewCore) {
				}

				public void didPresentFullScreen(AdViewCore adViewCore) {
				}

				public void clicked(AdViewCore adViewCore) {
				}

				public void begin(AdViewCore adViewCore) {
				}
			});
		}
	 

	/**
	 * Runs setWifiApEnabled off the UI thread; onPostExecute stores the previous mode again if the
	 * hidden calls failed, redraws from preferences and finishes when mFinish is set.
	 */
	class SetWifiAPTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = new ProgressDialog(WifiAP.this);
		boolean mMode;
		boolean mFinish;
		int mState;

		public SetWifiAPTask(boolean mode, boolean finish) {
			mMode = mode;
			mFinish = finish;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			try {
				progressDialog.dismiss();
			} catch (final IllegalArgumentException e) {
			}
			if (mState == WIFI_AP_STATE_UNKNOWN) {
				prefs.edit().putBoolean(PREFS_SETTING, !mMode).commit();
			}
			updateStatusDisplay();

			if (mFinish) {
				finish();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			mState = setWifiApEnabled(mMode);
			return null;
		}
	}

}
