// Stand-in for the TapIt ad SDK's AdViewCore, which no registry serves: an empty view that
// serves no ads and fires no callback.
package com.tapit.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdViewCore extends View {

	public interface OnAdDownload {
		void begin(AdViewCore adView);

		void end(AdViewCore adView);

		void error(AdViewCore adView, String error);

		void clicked(AdViewCore adView);

		void willPresentFullScreen(AdViewCore adView);

		void didPresentFullScreen(AdViewCore adView);

		void willDismissFullScreen(AdViewCore adView);

		void willLeaveApplication(AdViewCore adView);
	}

	public AdViewCore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
