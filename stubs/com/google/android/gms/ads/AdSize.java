/* Stand-in for Google Mobile Ads, written from this project's calls: no ad network is reachable here, so no ad ever fills. */
package com.google.android.gms.ads;

/**
 * A banner's size in dp; with nothing filled, no view takes it.
 */
public class AdSize {
	/**
	 * The width and height are dropped here; the SDK's AdSize keeps them.
	 */
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	public AdSize(int pWidth, int pHeight) {
	}
}
