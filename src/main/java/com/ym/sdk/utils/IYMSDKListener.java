package com.ym.sdk.utils;

/**
 * Receives the SDK's results; code is one of Code's values.
 */
public interface IYMSDKListener
{
	public void onResult(int code, String msg);
}
