/*
 * Helpers for reading an asset as UTF-8 text, testing strings for null or empty, and checking that
 * the SIM is ready.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKTools
{
	/**
	 * Returns the text of an asset, or null when it cannot be read.
	 */
	public static String getAssetConfigs(Context context, String assetsPath)
	{
		try
		{
			InputStream in = context.getAssets().open(assetsPath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// read returns -1 at end of stream, and a short read fills only count bytes, so only
			// those bytes are copied.
			while ((count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
			in.close();
			// Decoding once, after all bytes are gathered, keeps a multi-byte UTF-8 character from
			// being split across two 4096-byte chunks.
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			Log.e(Constants.TAG, "fail to read asset " + assetsPath);
		}
		return null;
	}

	public static boolean isNullOrEmpty(String str)
	{
		// Whitespace-only text is not empty here, which is why PluginFactory trims before calling.
		return str == null || str.length() == 0;
	}

	public static boolean getSimUsable(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts as usable; absent, locked and unknown states all give false.
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}
}
