/*
 * Checks the operator code against three fixed lists in turn and returns the number of the first
 * list that contains it. An unmatched code gives 0.
 */
package com.ym.sdk.lcsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ym.sdk.utils.Arrays;

public class TelephoneUtils
{
	/**
	 * The carrier of the SIM's MCC+MNC: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none.
	 */
	public static int getProvidersType(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (Arrays.contain(new String[] { "46000", "46002", "46004", "46007", "46008" }, operator))
		{
			return 1;
		}
		if (Arrays.contain(new String[] { "46001", "46006", "46009" }, operator))
		{
			return 2;
		}
		if (Arrays.contain(new String[] { "46003", "46005", "46011" }, operator))
		{
			return 3;
		}
		return 0;
	}
}
