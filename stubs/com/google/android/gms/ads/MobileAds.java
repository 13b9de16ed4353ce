/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	/**
	 * The listener is called at once, inside this call; the SDK calls it later, once set-up ends.
	 */
	public static void initialize(Context pContext, OnInitializationCompleteListener pListener) {
		pListener.onInitializationComplete(new InitializationStatus());
	}
}
