/*
 * Static entry points for the lcjifei billing code. onCreate calls SDK_LC.onCreate before
 * SDK_WoShangDian.init, the buy methods report PAY_SUCCESS or PAY_FAIL with a fixed message to
 * YMSDK's listener, and TongJi sends its code as the label of the Umeng event "TongJi".
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.Code;

public class SDKControler
{
	public static void onCreate(Activity activity)
	{
		SDK_LC.onCreate(activity);
		SDK_WoShangDian.init(activity);
	}

	public static void buySuccess()
	{
		YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "购买成功");
	}

	public static void buyFailed()
	{
		YMSDK.getInstance().onResult(Code.PAY_FAIL, "购买失败");
	}

	/**
	 * Records the pay statistic code (20 success, 30 failure, 40 cancel) with Umeng.
	 */
	public static void TongJi(int code)
	{
		MobclickAgent.onEvent(YMSDK.getInstance().getContext(), "TongJi", String.valueOf(code));
	}
}
