/*
 * Holds ad-network identifier strings and a provider number as static mutable fields shared across
 * the app.
 */
package com.ralnolix.tarneeb;

public class PublicUtils {

	public static String	ADMOB_APPID	= "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	public static String	ADMOB_ADVIEW = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String	ADMOB_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static int ADPROVIDER_ADMOB;

}
