/*
 * Keeps the Activity and Context given to initFunction for later orders, so initFunction must run
 * before order. order stops at the no-SIM exit dialog when the SIM isn't ready. Carrier type 2
 * goes to SDK_WoShangDian, and every other type, 0 included, goes to SDK_LC together with that
 * type.
 */
package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.content.Context;

import com.ym.sdk.lcjifei.SDK_LC;
import com.ym.sdk.lcjifei.SDK_WoShangDian;
import com.ym.sdk.utils.SDKTools;

/**
 * Routes each order by the SIM's carrier.
 */
public class PaymentCtl
{
	private static Activity payActivity;
	private static Context payContext;

	public static void initFunction(Activity activity, Context context)
	{
		payActivity = activity;
		payContext = context;
		SDK_LC.show_DialogCheckNet(activity);
	}

	public static void order(String index)
	{
		if (!SDKTools.getSimUsable(payContext))
		{
			SDK_LC.showExit_WithoutSim(payActivity);
			return;
		}
		int type = TelephoneUtils.getProvidersType(payContext);
		if (type == 2)
		{
			SDK_WoShangDian.preorder(payActivity, index);
		}
		else
		{
			SDK_LC.CPAorder(payActivity, index, type);
		}
	}
}
