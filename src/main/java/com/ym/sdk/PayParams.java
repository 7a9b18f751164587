/*
 * Process-wide store of per-product billing data, keyed by product index strings such as "1".
 * LCSDK fills it while parsing pay.xml, and other code reads entries by index. Each setter
 * replaces a whole map with the caller's own instance, so later changes to that map show through
 * here. Getters return null for an unknown index.
 */
package com.ym.sdk;

import java.util.HashMap;
import java.util.Map;

public class PayParams
{
	private static PayParams instance;
	private Map<String, String> productName = new HashMap<String, String>();
	private Map<String, String> LCAndGameUniCode = new HashMap<String, String>();
	private Map<String, String> SDKCode = new HashMap<String, String>();
	private Map<String, String> LCCode = new HashMap<String, String>();
	private Map<String, String> comandappName = new HashMap<String, String>();

	private String productID;
	
	private PayParams()
	{	
	}

	/**
	 * Created lazily on the first call and shared from then on.
	 */
	public static PayParams getInstance()
	{
		if(instance == null)
		{	
			instance = new PayParams();		
		}
		return instance;
	}

	public void setProductName(Map<String, String> productName) {
		this.productName = productName;
	}
	
	public String getProductName(String index) 
	{
		return productName.containsKey(index)?productName.get(index):null;
	}

	public void setLCAndGameUniCode(Map<String, String> uniCode) //游戏与吉迪通信用的唯一标识码{"001","002"...}
	{
		LCAndGameUniCode = uniCode;
	}
	
	public String getLCAndGameUniCode(String index)
	{
		return LCAndGameUniCode.containsKey(index)?LCAndGameUniCode.get(index):null;
	}

	public void setSDKCode(Map<String, String> sDKCode) {
		SDKCode = sDKCode;
	}
	
	public String getSDKCode(String index) {
		return SDKCode.containsKey(index)?SDKCode.get(index):null;
	}
	
	public void setLCCode(Map<String, String> lCCode) {
		LCCode = lCCode;
	}
	
	/**
	 * Entries come from the lcpaycodes attribute, one for each index from 1 to productnum.
	 */
	public String getLCCode(String index) {
		return LCCode.containsKey(index)?LCCode.get(index):null;
	}
	
	public void setcomandappNameinSDK_LC(Map<String, String> comandappName) 
	{
		this.comandappName = comandappName;
	}
	
	public String getcomandappNameinSDK_LC(String index) 
	{
		return comandappName.containsKey(index)?comandappName.get(index):null;
	}
}
