// Stand-in for the TapIt ad SDK's banner AdView, which no registry serves: it keeps the
// listener it is given and shows no ad.
package com.tapit.adview;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends AdViewCore {
	private OnAdDownload onAdDownload;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAdDownload(OnAdDownload onAdDownload) {
		this.onAdDownload = onAdDownload;
	}
}
