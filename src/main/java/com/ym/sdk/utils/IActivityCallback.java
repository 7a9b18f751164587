/*
 * Lifecycle hooks that mirror an Activity's callbacks, with onNewIntent receiving the new Intent.
 */
package com.ym.sdk.utils;

import android.content.Intent;

public interface IActivityCallback
{
	public void onCreate();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onRestart();

	public void onNewIntent(Intent newIntent);

	public void onDestroy();
}
