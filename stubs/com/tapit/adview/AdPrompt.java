// Stand-in for the TapIt ad SDK's AdPrompt, which no registry serves: it shows no prompt.
package com.tapit.adview;

import android.content.Context;

public class AdPrompt {

	public AdPrompt(Context context, String zoneId) {
	}

	public void showAdPrompt() {
	}
}
