/*
 * Wraps the Unicom dcLoader Utils payment call. init sets the static isWoInit flag when
 * TelephoneUtils reports provider type 2. order passes the pay code's Unicom code from PayParams
 * to Utils.pay and reports the result to SDKControler as success or failure, along with a
 * statistics code.
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.ym.sdk.PayParams;
import com.ym.sdk.lcsdk.TelephoneUtils;

/**
 * 沃商店计费类
 */
public class SDK_WoShangDian {
	public static int isWoInit = 0;
	/***
	 * 初始化
	 */
	public static void init(Context context) {
		Log.i("", "apple-初始化2--开始");
		// The flag is set only once; later calls, or any other provider type, just log and return.
		if(TelephoneUtils.getProvidersType(context) == 2 && isWoInit != 1)
		{
			isWoInit=1;
			Log.i("", "apple-初始化2--结束");
			
		}else{
			Log.i("", "apple-不初始化Wo");

			return ;}
	}
	
	public static void preorder(final Activity actInstance, final String paycode)
	{
		order(actInstance, paycode, true);
		Log.i("", "apple-执行2");
	}
	
	public static void order(final Activity activity, final String payCode, boolean wait) {
		Log.i("", "apple-进入2");
		final ProgressDialog loadingDialog = new ProgressDialog(activity);
		// The spinner is shown only when wait is true, and it is then handed to
		// SDK_Jd.closeDialogAfter60s. When wait is false it is never shown, so the isShowing check
		// below skips dismissing it.
		if (wait) {
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage("处理中...");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
			SDK_Jd.closeDialogAfter60s(loadingDialog);

		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Log.e("YMSDK","lc uni code is "+  PayParams.getInstance().getLCAndGameUniCode(payCode));
				Utils.getInstances().pay(activity, PayParams.getInstance().getLCAndGameUniCode(payCode), new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String arg0, int flag, int arg2,
							String error) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// Flag 1 is success with TongJi 20, 2 is failure with 30, and 3 is a
						// cancel with 40; any other value counts as failure with 30.
						switch (flag) {
						case 1:
							SDKControler.buySuccess();
							SDKControler.TongJi(20);
							Log.i("", "apple-2获取成功");
							break;
						case 2:
							SDKControler.buyFailed();
							SDKControler.TongJi(30);
							Log.i("", "apple-2获取失败-error="+error);
							break;
						case 3:
							SDKControler.buyFailed();
							SDKControler.TongJi(40);
							Log.i("", "apple-2取消");
							break;
						default: 
							SDKControler.buyFailed();
							SDKControler.TongJi(30);
							Log.i("", "apple-2-default-error="+error);
						}
					}
				});
			}
		});
	}
}
