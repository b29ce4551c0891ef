/*
 * Shows the start screen: a full-screen layout without a title bar, a banner ad, an ad prompt and
 * a continue button that opens WifiAP. onCreate builds the ad prompt and inflates the layout, then
 * calls addListenerOnButton, which needs both the prompt and the views to exist.
 */
package com.cytalor.wifi_free_tether;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tapit.adview.AdPrompt;
import com.tapit.adview.AdView;
import com.tapit.adview.AdViewCore;
import com.tapit.adview.AdViewCore.OnAdDownload;

public class MainActivity extends Activity {
	public static final String ADPROMPT_ZONE_ID = "YOUR_ADPROMPT_ZONE_ID";
	  
	  AdPrompt adPrompt;
	  
	private AdView bannerAd;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		adPrompt = new AdPrompt(this, ADPROMPT_ZONE_ID);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerAd = (AdView)findViewById(R.id.bannerAd);
        // Must follow setContentView and the bannerAd lookup, since the listeners are attached to
        // views found by id.
        addListenerOnButton();
    }
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    public void addListenerOnButton() {
    	
		// Inside the anonymous listener, this means the listener, so the activity is kept here for
		// the Intent.
		final Context activity = this;
		// Called from onCreate, so the prompt is shown again each time the activity is recreated.
		adPrompt.showAdPrompt();

		Button continueButton = (Button) findViewById(R.id.btnContinue);
		continueButton.setOnClickListener(new OnClickListener(){

		
		public void onClick(View v) {
				
	        startActivity(new Intent(activity,WifiAP.class));
		}});
		
		// Every callback is empty, so ad events are received but ignored.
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
