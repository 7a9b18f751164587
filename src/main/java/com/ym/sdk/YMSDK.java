/*
 * Central hub shared by the game, user and pay plugins. It holds the current activity, keeps
 * registration lists for result, activity-lifecycle, application-lifecycle and platform-setting
 * listeners, and passes each incoming event to every listener in registration order. Application
 * listeners are created by reflection from a comma-separated class list in meta-data during
 * attachBaseContext, and then receive the create and configuration-change hooks. init must be
 * called with the activity before any plugin that reads getContext is built.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IActivityCallback;
import com.ym.sdk.utils.IApplicationListener;
import com.ym.sdk.utils.IPlatformSettingListener;
import com.ym.sdk.utils.IYMSDKListener;
import com.ym.sdk.utils.SDKTools;

import java.util.ArrayList;
import java.util.List;

public class YMSDK {
	private static YMSDK instance;
	private Activity actcontext;
	private List<String> sdkPluginlist;
	private List<IYMSDKListener> listeners = new ArrayList<IYMSDKListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
	private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>();
	private List<IPlatformSettingListener> platformsettingListeners = new ArrayList<IPlatformSettingListener>();

	/**
	 * Bound to the main looper at construction, so posting through it reaches the main thread from
	 * any thread.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	private Application application;

	/**
	 * Meta-data key whose value lists the proxy listener class names, separated by commas.
	 */
	private static final String APP_PROXY_NAME = "APPLICATION_PROXY_NAME";
	private Bundle metaData;
	
	private YMSDK(){
		Log.e("YMSDK", "listeners size is " + listeners.size()
				+ "\nactivityCallbacks size is " + activityCallbacks.size()
				+ "\napplicationListeners size is " + applicationListeners.size()
				+ "\nplatformsettingListeners size is " + platformsettingListeners.size());
	}
	
	public static YMSDK getInstance() {
		if (instance == null)
			instance = new YMSDK();
		return instance;
	}
	
	/**
	 * Posts rather than runs, so the task executes later on the main thread even when the caller
	 * is already on it.
	 */
	public void runOnMainThread(Runnable runnable){
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
		}
		else if(actcontext != null){
			actcontext.runOnUiThread(runnable);
		}
	}

	public Activity getContext() {
		return actcontext;
	}
	
	/**
	 * Stores the activity before initializing the user and pay plugins, because their setup can
	 * read it through getContext, as the LCSDK constructor does.
	 */
	public void init(Activity context)
	{
		this.actcontext = context;
		YMUser.getInstance().init();
		YMPay.getInstance().init();
	}
	
	/**
	 * Ignores null and any listener already present by equals, so registering the same listener
	 * twice does not double its callbacks.
	 */
	public void setListenerCallback(IYMSDKListener callback)
	{
		if(!listeners.contains(callback) && callback != null)
		{
			listeners.add(callback);
		}
	}
	
	public void setActivityCallback (IActivityCallback callback)
	{
		if(!activityCallbacks.contains(callback) && callback != null)
		{
			activityCallbacks.add(callback);
		}
	}
	
	/**
	 * Broadcasts synchronously on the caller's thread; with no listeners registered, the result is
	 * dropped.
	 */
	public void onResult(int result,String msg)
	{
		for(IYMSDKListener ac:listeners)
		{
			ac.onResult(result, msg);
		}
	}
	
	/**
	 * Each forwarder from here to onDestroy relays the hook of the same name to every registered
	 * activity callback, in registration order.
	 */
	public void onCreate()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onCreate();
			}
		}
	}
	
	public void onStart()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onStart();
			}
		}
	}
	
	public void onResume()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onResume();
			}
		}
	}
	
	public void onPause()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onPause();
			}
		}
	}
	
	public void onStop()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onStop();
			}
		}
	}
	
	public void onRestart()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onRestart();
			}
		}
	}
	
	public void onNewIntent(Intent newintent)
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onNewIntent(newintent);
			}
		}
	}
	
	public void onDestroy()
	{
		if(activityCallbacks != null)
		{
			for(IActivityCallback ac:activityCallbacks)
			{
				ac.onDestroy();
			}
		}
	}
	
	/**
	 * Rebuilds the application-listener list from scratch on each call, then delivers
	 * attachBaseContext to the new listeners. onAppCreate and onAppConfigurationChanged use this
	 * same list, so this method must run before them, as it does when called from
	 * Application.attachBaseContext.
	 */
	public void onAppAttachBaseContext(Application app, Context base) 
	{
		applicationListeners.clear();
		
		PluginFactory.getInstance().loadPluginInfo(base);


		metaData = PluginFactory.getInstance().getMetaData(base);
		if(metaData.containsKey(APP_PROXY_NAME))
		{
			// Blank items are skipped, and a class that fails to load or instantiate comes back as
			// null and is left out; e.g. "a.B,,c.D" tries only two classes.
			String[] proxyApps = metaData.getString(APP_PROXY_NAME).split(",");
			for (String proxy : proxyApps) 
			{
				if(!TextUtils.isEmpty(proxy))
				{
					Log.e("YMSDK", "add a new application listener: " + proxy);
					IApplicationListener lis = newApplicationInstance(app, proxy);
					if(lis != null)
					{
						applicationListeners.add(lis);
					}
				}
			}
		}
		
		for(IApplicationListener lis : applicationListeners)
		{
			lis.onProxyAttachBaseContext(base);
		}
	}
	
	
	/**
	 * Loads the class by its fully qualified name and calls its public no-argument constructor;
	 * load and construction failures are printed and yield null. A class that does not implement
	 * IApplicationListener throws ClassCastException, which is not caught.
	 */
	private IApplicationListener newApplicationInstance(Application app,
			String proxyAppName) {
		IApplicationListener applicationListener = null;
		if (proxyAppName == null || SDKTools.isNullOrEmpty(proxyAppName)) {
			return null;
		}

		// A leading dot only logs; Class.forName still gets the name unchanged, fails to find it
		// and yields null.
		if (proxyAppName.startsWith(".")) {
			Log.e("YMSDK", "代理类名有误");
		}

		try {
			Class<?> delegateClass = Class.forName(proxyAppName);
			applicationListener = (IApplicationListener) delegateClass
					.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return applicationListener;
	}
	
	
	/**
	 * Keeps the Application reference and forwards onCreate to each proxy listener in the order
	 * they were added.
	 */
	public void onAppCreate(Application app) 
	{
		application = app;
		for(IApplicationListener lis : applicationListeners)
		{
			lis.onProxyCreate();
		}
	}
	
	public void onAppConfigurationChanged(Configuration newConfig) 
	{
		for(IApplicationListener lis : applicationListeners)
		{
			lis.onProxyConfigurationChanged(newConfig);
		}
	}
	
	public void setPlatformSettingCallback(IPlatformSettingListener callback)
	{
		if(!platformsettingListeners.contains(callback) && callback != null)
		{
			platformsettingListeners.add(callback);
		}
	}
	
	/**
	 * Passes the fourteen integer settings unchanged, in the same order, to every registered
	 * platform-setting listener.
	 */
	public void onPlatformSetting(int gameVer,
			int isDrop, int isDropB, int isDropC, int isGouMai, int isGift, 
			int isYunSheShow, int isWeiduan, int isDockChangeSocial,int isCompany,int isOpenSeal,int isDefaultLogin,
			int isDockChangePay ,int cardtype)
	{
		for(IPlatformSettingListener ac:platformsettingListeners)
		{
			ac.setparams(gameVer,
					isDrop, isDropB, isDropC, isGouMai, isGift,
					isYunSheShow, isWeiduan, isDockChangeSocial,isCompany,isOpenSeal,isDefaultLogin,
					isDockChangePay ,cardtype);
		}
	}
	
	public final static int TYPE_LOGIN = 1;
	public final static int TYPE_PAY = 2;
	public final static int TYPE_ANALYTICS = 3;
}
