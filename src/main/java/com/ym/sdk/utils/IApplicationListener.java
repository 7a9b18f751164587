/*
 * Callbacks for an application's creation, its attachBaseContext step and configuration changes.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener
{
	public void onProxyCreate();

	public void onProxyAttachBaseContext(Context base);

	public void onProxyConfigurationChanged(Configuration config);
}
