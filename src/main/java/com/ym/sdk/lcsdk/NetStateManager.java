/*
 * Reports whether the device has an active network that is connected. No active network (null)
 * counts as offline, and so does one that is still connecting.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateManager
{
	public static boolean isOnline(Context context)
	{
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
