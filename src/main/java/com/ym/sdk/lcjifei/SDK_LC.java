/*
 * Wraps the CasgameInterface payment SDK for the game. onCreate initialises and registers it.
 * CPAorder shows a price confirmation dialog whose confirm button calls order. order shows a
 * loading dialog, opens the SDK's order view and turns the result message into
 * SDKControler.buySuccess or buyFailed. The product name, numeric code, company string and app
 * name string all come from PayParams, keyed by the pay code and the type. The remaining methods
 * show network and SIM dialogs that loop until the device is online or the user exits.
 */
package com.ym.sdk.lcjifei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.gu.game.sdk.CasgameInterface;
import com.ym.sdk.PayParams;
import com.ym.sdk.lcsdk.LoadingProgressDialog;
import com.ym.sdk.lcsdk.NetStateManager;

public class SDK_LC {
	/**
	 * Created on the UI thread by order and dismissed by the payment result handler; it holds only
	 * the most recently created dialog.
	 */
	static LoadingProgressDialog loadingdialog;

	public static void onCreate(final  Activity actInstance ) {
		Log.i("", "apple-初始化4");

// Any Throwable from init or payReg is caught and logged, so startup continues even if the payment
// SDK fails.
try{
		   CasgameInterface.init(actInstance, true);
		
		   CasgameInterface.payReg(actInstance, null);

	    }catch(Throwable t){
		Log.i("", "apple-4-init异常Throwable="+t);	
	}

		
	}

	public static void order(final  Activity actInstance, final String paycode,int type) {

		Log.i("", "apple-执行4");

		// Only type 3 checks the connection up front; when offline the purchase fails at once and
		// the SDK is never opened.
		if(type==3&&!NetStateManager.isOnline(actInstance)){
		
			actInstance.runOnUiThread(new Runnable() {
				public void run() {
					SDKControler.buyFailed();
					Toast.makeText(actInstance, "支付失败，请检查联网配置！", Toast.LENGTH_SHORT).show();

					Log.i("", "apple-4-获取失败="+Integer.valueOf(PayParams.getInstance().getLCCode(paycode)));
				}
			});
			return;
		}
		actInstance.runOnUiThread(new Runnable() {
			public void run() {
				Log.d("edlog-apple", "loading dialog show");	
				loadingdialog = new LoadingProgressDialog(actInstance); 
			loadingdialog.show();
			}
		});
		Log.e("YMSDK","appname is "+ appname(type) +"  company is "+ company(type));
		// The result Handler is bound to the main looper. A msg.what of 0 counts as success and
		// any other value as failure, and both paths dismiss the loading dialog.
		CasgameInterface.orderView(actInstance,PayParams.getInstance().getProductName(paycode),Integer.valueOf(PayParams.getInstance().getLCCode(paycode)), appname(type),company(type), "4000000000",new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
		  final  int what = msg.what;
		actInstance.runOnUiThread(new Runnable() {
			public void run() {
				if (what == 0) {
					SDKControler.buySuccess();
					loadingdialog.dismiss();//关闭进度条;
					Log.i("", "apple-4获取成功="+Integer.valueOf(PayParams.getInstance().getLCCode(paycode)));
				} else {
					SDKControler.buyFailed();
					loadingdialog.dismiss();//关闭进度条;
				
					Log.i("", "apple-4获取失败="+Integer.valueOf(PayParams.getInstance().getLCCode(paycode)));
				}
			}
		});
			}
		},1, 1, 1, 0,3,1);
		}
	/**
	 * Types 1, 2 and 3 read keys "1", "2" and "3" from PayParams; any other type returns an empty
	 * string.
	 */
	public static String company(int type){
		String company="";
				if(type==1) company=PayParams.getInstance().getcomandappNameinSDK_LC("1");
				else if(type==2)  company=PayParams.getInstance().getcomandappNameinSDK_LC("2");
				else if(type==3)  company=PayParams.getInstance().getcomandappNameinSDK_LC("3");
			return company;	
			
	}
	/**
	 * Follows the same pattern as company, but types 1, 2 and 3 map to keys "4", "5" and "6";
	 * other types give an empty string.
	 */
	public static String appname(int type){
		
		String appname="";
				if(type==1)  appname=PayParams.getInstance().getcomandappNameinSDK_LC("4");
				else if(type==2)  appname=PayParams.getInstance().getcomandappNameinSDK_LC("5");
				else if(type==3)  appname=PayParams.getInstance().getcomandappNameinSDK_LC("6");
			return appname;	
			
	}
	public static void CPAorder(final Activity activity, final String payCode,final int type) {
		Log.e("devtag", "EgCPA CPAorder");
		final float mylocalprice;
		if(Integer.valueOf(PayParams.getInstance().getLCCode(payCode)) ==1){
			mylocalprice =0.1f;
		}else{
		// The integer division runs before the multiply. Code 100 gives 100/10=10, and 10*0.1f =
		// 1.0 yuan; code 15 truncates to 1, giving 0.1.
		mylocalprice = Integer.valueOf(PayParams.getInstance().getLCCode(payCode))/10*0.1f;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				
				try {
					TextView txt = new TextView(activity);
					txt.setText("点击确定表示二次确认购买");
					LinearLayout phone_LayoutAccount = new LinearLayout(activity);
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					phone_LayoutAccount.setGravity(Gravity.CENTER_HORIZONTAL);
					params.setMargins(10, 10, 10, 10);
					phone_LayoutAccount.setLayoutParams(params);
					phone_LayoutAccount.addView(txt);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setView(phone_LayoutAccount);
					builder.setTitle("尊敬的玩家，您即将购买"+PayParams.getInstance().getProductName(payCode)+"道具,资费"+mylocalprice+"元");
					// The dialog is not cancelable, so the user must either confirm, which starts
					// order with the same type, or cancel, which reports a failed purchase.
					builder.setCancelable(false);
					builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							order(activity, payCode, type);
						}
					});

					builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						

						@Override
						public void onClick(DialogInterface dialog,
								int which) {

							SDKControler.buyFailed();

						}
					});
					builder.show();

				} catch (Throwable e) {
					e.printStackTrace();
				}
	}

		});
		}
	public static void show_DialogCheckNet(final Context context) {
		// Does nothing when online. Confirm re-checks the connection and, if still offline, opens
		// wireless settings and shows this dialog again; cancel leads to the exit prompt.
		if (!NetStateManager.isOnline(context)) {
			new AlertDialog.Builder(context)
					.setTitle("请联网:")
					.setMessage(
							"    为了更好的游戏体验，请联网!")
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									if (!NetStateManager.isOnline(context)) {
										context.startActivity(new Intent(
												Settings.ACTION_WIRELESS_SETTINGS));
										show_DialogCheckNet(context);
									}
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							showExit(context);
						}
					}).show();
		}

	}
	private static void showExit(final Context context) {
		new AlertDialog.Builder(context)
				.setMessage("您将退出游戏？")
				.setCancelable(false)
				.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								System.exit(0);
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Going back from the exit prompt re-runs the network check, so
								// the user cycles between the two dialogs until online or exiting.
								show_DialogCheckNet(context);
							}
						}).show();
	}
	/**
	 * The dialog cannot be cancelled and its only button ends the process.
	 */
	public static void showExit_WithoutSim(final Context context) {
		new AlertDialog.Builder(context)
				.setMessage("检测不到SIM卡，请插卡再试！")
				.setCancelable(false)
				.setPositiveButton("退出",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								System.exit(0);
							}
						}).show();
	}

}
