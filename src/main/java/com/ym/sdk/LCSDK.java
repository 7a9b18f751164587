/*
 * Billing bridge for the game: initSDK reads per-product data from the assets pay.xml into the
 * PayParams singleton, then starts the billing helpers on the main thread. pay routes a product
 * index either to a custom JSON command or to PaymentCtl, and exit picks between the billing
 * library's exit dialog and a second user plugin. Payment results reach the game through
 * YMSDK.onResult. The singleton captures YMSDK's activity when first created, so YMSDK.init must
 * have run before any call here.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.unicom.dcLoader.Utils;
import com.ym.sdk.lcjifei.SDKControler;
import com.ym.sdk.lcsdk.GameUtils;
import com.ym.sdk.lcsdk.PaymentCtl;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.Code;
import com.ym.sdk.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LCSDK {
	private static LCSDK instance;
	private Activity lcactivity = null;
	private Context lccontext = null;
	/**
	 * Per-index lookup tables filled while parsing pay.xml, keyed by decimal strings starting at
	 * "1"; each map is handed to PayParams by reference, not copied.
	 */
	private Map<String, String>jidiunicode = new HashMap<String, String>();
	private Map<String, String>caanset = new HashMap<String, String>();
	private Map<String, String>pnset = new HashMap<String, String>();
	private Map<String, String>lcpcset = new HashMap<String, String>();

	private String[] lcpaycode;
	private String[] productname;
	private String[] comandappname;
	/**
	 * Scratch value reused by the code-building loop in getPayParams; after it finishes, it holds
	 * only the last code built.
	 */
	private String key;
	/**
	 * Product count read from the productnum tag; it stays 0 until that tag is parsed, and it
	 * bounds the per-product loops.
	 */
	private int productnumber;

	/**
	 * Requires YMSDK.init to have stored an activity first; otherwise getContext returns null and
	 * getBaseContext throws a NullPointerException.
	 */
	private LCSDK()
	{
		lcactivity = YMSDK.getInstance().getContext();
		lccontext = lcactivity.getBaseContext(); 
	}

	/**
	 * Created lazily on the first call; the activity captured at that moment is kept for the life
	 * of the instance.
	 */
	public static LCSDK getInstance()
	{
		if(instance == null)
		{
			instance = new LCSDK();
		}
		return instance;
	}

	/**
	 * pay.xml is read synchronously on the calling thread, but the billing setup is only posted to
	 * the main looper, so initSDK returns before GameUtils.init, SDKControler.onCreate and
	 * PaymentCtl.initFunction have run.
	 */
	public void initSDK()
	{
		//1 getParams from pay.xml, IMPORTANT!!!
		getPayParams(lcactivity);

		YMSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				//2 init
				GameUtils.init(lcactivity);
				SDKControler.onCreate(lcactivity);
				PaymentCtl.initFunction(lcactivity,lccontext);
			}
		});

	}

	public void pay(String index)
	{
		// Index "16" takes the custom-command path, and any other index goes to PaymentCtl.order;
		// a null index throws here.
		if(index.equals("16"))
		{
			PayForMonthCard();			
		}
		else
		{
			PaymentCtl.order(index);
		}
	}

	/**
	 * Sends a JSON command to the billing utility and reports its asynchronous answer through
	 * YMSDK.onResult.
	 */
	protected void PayForMonthCard() 
	{
		Log.e("edlog", "payformonthcard called");

		Utils.UnipayCommandResultListener payListener = new Utils.UnipayCommandResultListener() {			
			@Override
			public void CommandResult(String content) {
				Log.e("edlog", content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					// get throws JSONException when "result" is absent; the catch then only prints
					// it, so no result reaches the game. A result value other than "1", "2" or "3"
					// also produces no callback.
					String result = jsonObject.get("result").toString();
					Log.e("edlog", result);
					// "2" and "3" mean failure, "1" means success
					if (result.equals("3") || result.equals("2")) {
						YMSDK.getInstance().onResult(Code.PAY_FAIL, "包月购买失败");
					}else if (result.equals("1")) {
						YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "包月购买成功");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The payload is a one-key JSON object: {"command":"month_order_10"}.
		JSONObject js_command = new JSONObject();
		try {
			js_command.put("command", "month_order_10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Utils.getInstances()
		.customCommand(lcactivity, js_command.toString(), payListener);
	}

	/**
	 * Only logs when exactly one user plugin is registered; with any other count it does nothing.
	 */
	public void login() {
		if (YMUser.getInstance().getsdkusers().size() == 1) 
		{
			Log.e("YMSDK","3rd login is not supported");
		}
	}

	/**
	 * Exactly one user plugin shows the billing exit dialog. Otherwise the plugin at index 1 is
	 * asked whether it supports "exit", and it either handles exit itself or the same dialog is
	 * used. An empty list throws at get(1).
	 */
	public void exit()
	{		
		if (YMUser.getInstance().getsdkusers().size() == 1) 
		{
			ExitDemoWithJidi();	
			Log.e("YMSDK","exitdemowithjidi");
		}
		else if(YMUser.getInstance().getsdkusers().get(1).isSupportMethod("exit"))
		{
			Log.e("YMSDK","3rd sdk exit");
			YMUser.getInstance().getsdkusers().get(1).exit();
		}
		else
		{
			Log.e("YMSDK","3rd sdk does not support exit method, use exitdemowithjidi");
			ExitDemoWithJidi();	
		}
	}

	private static void ExitDemo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getContext());
		builder.setTitle("温馨提示");
		builder.setMessage("确认要退出游戏吗？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {	
				YMSDK.getInstance().getContext().finish();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Two-step exit: a local confirm dialog, then the billing library's own exit prompt; only that
	 * prompt's confirm callback ends the app.
	 */
	private static void ExitDemoWithJidi() {
		AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getContext());
		builder.setTitle("温馨提示");
		builder.setMessage("确认要退出游戏吗？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GameInterface.exit(YMSDK.getInstance().getContext(), new GameInterface.GameExitCallback() {
					public void onConfirmExit() {
						YMSDK.getInstance().getContext().finish();
						// After the activity finishes, System.exit(0) ends the whole process, not
						// just the activity.
						System.exit(0);
					}
					public void onCancelExit() {
						// Declining the library prompt keeps the game running and shows a short
						// toast.
						Toast.makeText(YMSDK.getInstance().getContext(), "取消退出",
								Toast.LENGTH_SHORT).show();
					}
				});

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		builder.show();

	}
	
	/**
	 * Fills the PayParams singleton from pay.xml and returns it, or returns null when the asset
	 * cannot be loaded; initSDK ignores the return value and relies only on the filled singleton.
	 */
	private PayParams getPayParams(Context context)
	{
		PayParams payparams = PayParams.getInstance();
		String xmlPlugins = SDKTools.getAssetConfigs(context, "pay.xml");// 获取Assets目录下的pay.xml
		
		if (xmlPlugins != null) 
		{
			//1 parse xml from assets folder
			XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
			try
			{
				parser.setInput(new StringReader(xmlPlugins));      //设置输入流
				int eventType = parser.getEventType();

				// Only START_TAG events are acted on, and each tag's value is taken from its first
				// attribute, whatever that attribute is named.
				while (eventType != XmlPullParser.END_DOCUMENT)
				{
					String nodeName = parser.getName();
					switch (eventType)
					{
					case XmlPullParser.START_TAG:
					{
						if ("productnum".equals(nodeName)) //getting productnum from pay.xml
						{
							// Non-numeric text throws NumberFormatException, which the catches
							// below do not handle.
							productnumber = Integer.valueOf(parser.getAttributeValue(0));
						}
						// productnum must come before this tag in the file, or productnumber is
						// still 0 and nothing is stored. The attribute needs at least
						// productnumber comma-separated entries, or indexing past the array
						// throws; e.g. productnum 3 with "a,b,c" gives {"1":"a","2":"b","3":"c"}.
						if("lcpaycodes".equals(nodeName)) //getting lc paycodes from pay.xml
						{
							lcpaycode = parser.getAttributeValue(0).split(",");
							
							for(int i = 1; i <= productnumber; i++)
							{
								lcpcset.put(i+"", lcpaycode[i-1]);
								Log.e("YMSDK", "getpayparam test: put in code " + lcpaycode[i-1]);
							}
							
							payparams.setLCCode(lcpcset);
						}
						// Same ordering and length rules as the pay codes, stored under the same
						// index keys.
						if("productnames".equals(nodeName)) //getting productnames from pay.xml
						{
							productname = parser.getAttributeValue(0).split(",");
							
							for(int i = 1; i <= productnumber; i++)
							{
								pnset.put(i+"", productname[i-1]);
								Log.e("YMSDK", "getpayparam test: put in name " + productname[i-1]);
							}
							
							payparams.setProductName(pnset);
						}	
						if("comandappnames".equals(nodeName)) //getting command app name from pay.xml
						{
							comandappname = parser.getAttributeValue(0).split(",");
							
							// The loop always reads six entries, whatever productnumber is; fewer
							// than six comma-separated values throws.
							for(int i = 1; i <= 6; i++)
							{
								caanset.put(i+"", comandappname[i-1]);
								Log.e("YMSDK", "getcomandappnames test: put in name " + comandappname[i-1]);
							}
							
							payparams.setcomandappNameinSDK_LC(caanset);
						}
						break;
					}
					}
					eventType = parser.next();		
				}
				
			} 
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}			
		
		// Also runs when parsing stopped on a caught exception, using whatever productnumber had
		// been read. It builds a zero-padded code for each index: 3 becomes "003" and 12 becomes
		// "012", while 100 gets the single "0" prefix and becomes "0100".
		for(int i = 1; i <= productnumber; i++)
		{
			if(i<10)
			{
				key = "00" + i;
			}
			else
			{
				key = "0"+ i;
			}
			
			jidiunicode.put(i+"", key);
		}
				
		
		payparams.setLCAndGameUniCode(jidiunicode);
		
		// Logs indices 1 to 6 whatever productnumber is; missing keys log as null.
		for(int i = 1; i <= 6; i++)
		{
			Log.e("YMSDK", "jidiunicode is " + payparams.getLCAndGameUniCode(i+""));
			Log.e("YMSDK", "compandappname is " + payparams.getcomandappNameinSDK_LC(i+""));
			Log.e("YMSDK", "lccode is " + payparams.getLCCode(i+""));
			Log.e("YMSDK", "productname is " + payparams.getProductName(i+""));
		}
		
		return payparams;
		}
		else
		{
			Log.e("YMSDK", "fail to load pay.xml");
			return null;
			
		}	
	}
}
