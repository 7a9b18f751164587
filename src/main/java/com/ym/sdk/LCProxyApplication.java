/*
 * Lifecycle listener that YMSDK instantiates by reflection and calls from the host application's
 * hooks; it installs a helper after attaching the base context and loads two native libraries on
 * create.
 */
package com.ym.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.secneo.mmb.Helper;
import com.ym.sdk.utils.IApplicationListener;

public class LCProxyApplication extends Application implements IApplicationListener
{
	@Override
	public void onProxyCreate() 
	{
		super.onCreate();

		Log.e("YMSDK", "proxy application oncreate");
		System.loadLibrary("gugame108");
		System.loadLibrary("megjb");
	}

	@Override
	public void onProxyAttachBaseContext(Context base) 
	{
		super.attachBaseContext(base);

		Helper.install(this);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) 
	{
		super.onConfigurationChanged(config);
	}
}
