/*
 * A user plugin offering login and exit, and answering whether a named method is supported.
 */
package com.ym.sdk.utils;

public interface IUser
{
	public boolean isSupportMethod(String methodName);

	public void login();

	public void exit();
}
