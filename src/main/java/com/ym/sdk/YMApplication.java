/*
 * Host Application that, at each lifecycle hook, calls its wrapper superclass first and then
 * forwards the hook to YMSDK, which relays it to the configured proxy listeners.
 */
package com.ym.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.unicom.shield.UnicomApplicationWrapper;

public class YMApplication extends UnicomApplicationWrapper 
{
	@Override
	public void attachBaseContext(Context base) 
	{
		super.attachBaseContext(base);
		YMSDK.getInstance().onAppAttachBaseContext(this, base);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		YMSDK.getInstance().onAppCreate(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) 
	{
		super.onConfigurationChanged(config);
		YMSDK.getInstance().onAppConfigurationChanged(config);
	}
	
}
