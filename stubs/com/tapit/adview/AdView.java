// Stand-in for the TapIt ad SDK's banner AdView, which no registry serves: it takes a listener,
// shows no ad and so never calls it.
package com.tapit.adview;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends AdViewCore {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAdDownload(OnAdDownload onAdDownload) {
	}
}
