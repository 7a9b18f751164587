/*
 * Payment plugin that claims support for any method name and hands each pay index straight to the
 * LCSDK singleton.
 */
package com.ym.sdk;

import android.app.Activity;

import com.ym.sdk.utils.IPay;

public class LCPay implements IPay
{
	public LCPay(Activity context) {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(String index) {
		LCSDK.getInstance().pay(index);
	}

}
