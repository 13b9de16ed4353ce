/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	public void onAdClicked() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError pAdError) {
	}

	public void onAdImpression() {
	}

	public void onAdShowedFullScreenContent() {
	}
}
