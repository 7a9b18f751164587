/*
 * User plugin whose construction starts LCSDK initialization; it reports support only for "exit"
 * and forwards login and exit to the LCSDK singleton.
 */
package com.ym.sdk;

import android.app.Activity;
import android.util.Log;

import com.ym.sdk.utils.Arrays;
import com.ym.sdk.utils.IUser;

public class LCUser implements IUser {
	private String [] supportedmethod = {"exit"};
	
	/**
	 * Each new instance calls initSDK again, which reparses pay.xml and posts the billing setup
	 * again.
	 */
	public LCUser(Activity context) {
		LCSDK.getInstance().initSDK();
	}

	@Override
	public boolean isSupportMethod(String methodName) 
	{
		Log.e("YMSDK","supported method " + methodName + Arrays.contain(supportedmethod, methodName));
		return Arrays.contain(supportedmethod, methodName);
	}

	@Override
	public void login() {
		LCSDK.getInstance().login();
	}
	
	@Override
	public void exit()
	{
		LCSDK.getInstance().exit();
	}
}
