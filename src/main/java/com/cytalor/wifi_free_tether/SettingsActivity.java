package com.cytalor.wifi_free_tether;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tapit.adview.AdPrompt;
import com.tapit.adview.AdView;
import com.tapit.adview.AdViewCore;
import com.tapit.adview.AdViewCore.OnAdDownload;

public class SettingsActivity extends Activity {
	
	public static final String ADPROMPT_ZONE_ID = "YOUR_ADPROMPT_ZONE_ID";
	  
	  AdPrompt adPrompt;
	  
	private AdView bannerAd;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView; the framework throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adPrompt = new AdPrompt(this, ADPROMPT_ZONE_ID);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        EditText editPass = (EditText) findViewById(R.id.btnPassword);
        // Prefilled with the password currently held in WifiAP's static field.
        editPass.setText(WifiAP.wifiPassword);
        bannerAd = (AdView)findViewById(R.id.bannerAd);
        addListenerOnButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    public void addListenerOnButton() {
		final SettingsActivity ap = this;
		

		ImageButton saveButton = (ImageButton) findViewById(R.id.ButtonBack);
		saveButton.setOnClickListener(new OnClickListener(){

		
		public void onClick(View v) {
				EditText editPass = (EditText) findViewById(R.id.btnPassword);
				Log.e("password", "Password length: " + editPass.getText().toString().length() + "\n");
				String password = editPass.getText().toString().trim();
				// Only accept passwords of 8 to 63 characters once trimmed, as WPA requires
				if (password.length() > 7 && password.length() < 64) {
					// WifiAP reads this static field when building the hotspot configuration, so
					// the new password applies from the next toggle.
					WifiAP.wifiPassword = password;
					// passwordView is assigned in WifiAP.onCreate; it is null when this screen is
					// restored after the process was killed, before any WifiAP was created.
					if (WifiAP.passwordView != null) {
						WifiAP.passwordView.setText(password);
						WifiAP.passwordView.invalidate();
					}
					// Starts WifiAP again instead of finishing; the new instance's onCreate
					// reassigns passwordView. Other input leaves this screen open with no
					// message.
			        startActivity(new Intent(ap,WifiAP.class));
				}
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

}
