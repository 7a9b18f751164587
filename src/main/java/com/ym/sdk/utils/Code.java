/*
 * Integer result codes for network, init, login and payment outcomes, with each value distinct and
 * running from 0 to 8.
 */
package com.ym.sdk.utils;

public class Code {
	
	public static final int NO_NETWORK = 0;
	public static final int INIT_SUCCESS = 1;
	public static final int INIT_FAIL = 2;
	public static final int LOGIN_SUCCESS = 3;
	public static final int LOGIN_FAIL = 4;
	public static final int LOGIN_TIMEOUT = 5;
	public static final int PAY_SUCCESS = 6;
	public static final int PAY_FAIL = 7;
	public static final int PAY_CANCEL = 8;
	

}
