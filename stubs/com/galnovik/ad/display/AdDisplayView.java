// Stand-in for the ad service's display view: the ad service is not rebuilt here, so no ad is shown.
package com.galnovik.ad.display;

import android.content.Context;

public class AdDisplayView {

	public AdDisplayView(Context context, int style) {
	}

	public void showAdView(String appId, String type) {
	}
}
