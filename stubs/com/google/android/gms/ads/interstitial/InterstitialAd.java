/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * No ad ever loads, so no instance is ever made.
 */
public abstract class InterstitialAd {
	/**
	 * Answers on the main thread that nothing filled.
	 */
	public static void load(Context pContext, String pAdUnitId, AdRequest pAdRequest,
			final InterstitialAdLoadCallback pLoadCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pLoadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad network here"));
			}
		});
	}

	public abstract void show(Activity pActivity);

	public abstract void setFullScreenContentCallback(
			FullScreenContentCallback pFullScreenContentCallback);
}
