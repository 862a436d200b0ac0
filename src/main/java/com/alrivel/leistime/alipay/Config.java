/*
 * Holds public, static and mutable settings for other code to read: a debug flag, a product-info
 * flag, and id, secret and key strings for outside services.
 */
package com.alrivel.leistime.alipay;

public class Config {
	public static boolean InToProductInfo = true;
	
	public static String UMENT_appID = "YOUR_UMENT_APP_ID";

	public static String UMENT_appSecret = "YOUR_UMENT_APP_SECRET";

	public static boolean DEBUG = true;

	public static String APP_ID = "YOUR_APP_ID";

	public static String APP_SECRET = "YOUR_APP_SECRET";

	public static String MCH_ID = "YOUR_MCH_ID";

	public static String KEY = "YOUR_API_KEY";
}
