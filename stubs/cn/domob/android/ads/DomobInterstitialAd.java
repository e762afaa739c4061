// Stand-in for the interstitial ad service's client: the ad service is not rebuilt here, so no ad
// is ever ready and none is shown.
package cn.domob.android.ads;

import android.app.Activity;

public class DomobInterstitialAd {

	public DomobInterstitialAd(Activity activity, String publisherId,
			String placementId, String size) {
	}

	/**
	 * Empty, unlike the real client: no ad request, no callback.
	 */
	public void loadInterstitialAd() {
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
	}

	public boolean isInterstitialAdReady() {
		return false;
	}

	public void showInterstitialAd(Activity activity) {
	}
}
