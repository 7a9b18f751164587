/*
 * Reads appConfig.properties from the assets and forwards thirteen integer settings to
 * YMSDK.onPlatformSetting in a single call, with the carrier type from TelephoneUtils as the last
 * argument.
 */
package com.ym.sdk.lcsdk;

import android.app.Activity;

import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Passes the platform settings of assets/appConfig.properties and the SIM's card type to YMSDK.
 */
public class GameUtils
{
	public static void init(Activity activity)
	{
		Properties prop = new Properties();
		try
		{
			prop.load(new StringReader(SDKTools.getAssetConfigs(activity, "appConfig.properties")));
		}
		catch (IOException e)
		{
			// A read failure is only printed, so prop stays empty and the first setting call then
			// fails.
			e.printStackTrace();
		}
		YMSDK.getInstance().onPlatformSetting(setting(prop, "gameVer"), setting(prop, "isDrop"), setting(prop, "isDropB"),
				setting(prop, "isDropC"), setting(prop, "isGouMai"), setting(prop, "isGift"), setting(prop, "isYunSheShow"),
				setting(prop, "isWeiduan"), setting(prop, "isDockChangeSocial"), setting(prop, "isCompany"), setting(prop, "isOpenSeal"),
				setting(prop, "isDefaultLogin"), setting(prop, "isDockChangePay"), TelephoneUtils.getProvidersType(activity));
	}

	private static int setting(Properties prop, String name)
	{
		// Each key must be present and hold a decimal integer. A missing key gives parseInt a
		// null, and text such as "true" is not a number; either way NumberFormatException is
		// thrown out of init.
		return Integer.parseInt(prop.getProperty(name));
	}
}
