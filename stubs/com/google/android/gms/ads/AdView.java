/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain, empty view where a banner would show.
 */
public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	/**
	 * The id is dropped here; the SDK's AdView keeps it.
	 */
	public void setAdUnitId(String pAdUnitId) {
	}

	public void setAdSize(AdSize pAdSize) {
	}

	/**
	 * Nothing fills, so the view stays empty.
	 */
	public void loadAd(AdRequest pAdRequest) {
	}
}
