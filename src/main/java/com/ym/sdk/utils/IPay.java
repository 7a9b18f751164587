/*
 * A pay plugin that takes an order index as a string and answers method-support queries.
 */
package com.ym.sdk.utils;

public interface IPay
{
	public boolean isSupportMethod(String methodName);

	public void pay(String index);
}
