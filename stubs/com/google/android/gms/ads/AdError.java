/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

public class AdError {
	private final int mCode;
	private final String mMessage;

	public AdError(int pCode, String pMessage) {
		mCode = pCode;
		mMessage = pMessage;
	}

	@Override
	public String toString() {
		return "AdError " + mCode + ": " + mMessage;
	}
}
