/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
