/*
 * Shared log tag and numeric plugin type keys, two of which YMPay and YMUser pass to
 * PluginFactory.
 */
package com.ym.sdk.utils;

public class Constants {
	
	public static final String TAG = "YMSDK";
	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_ANALYTICS = 3;

}
