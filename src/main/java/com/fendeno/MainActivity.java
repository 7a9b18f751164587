package com.fendeno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.Code;
import com.ym.sdk.utils.IPlatformSettingListener;
import com.ym.sdk.utils.IYMSDKListener;
import com.ym.sdk.utils.SDKTools;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 该类的主要目的在于实现第三方SDK的接入
 */
public class MainActivity extends UnityPlayerActivity {
    private static Activity mContext;
    private static String UnityGameObjectName = "";
    private static String unityRecallNameString = "";
    private Map<String, String> AppConfigMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mContext must be set before InitAppConfig, which loads through mContext. AppConfigMap
        // must exist before InitAppConfig fills it.
        mContext = this;
        AppConfigMap = new HashMap<String, String>();
        InitAppConfig();

        // 设置基础内容监听
        YMSDK.getInstance().setListenerCallback(new IYMSDKListener() {
            @Override
            public void onResult(final int code, final String msg) {
                // Work is moved to the main thread because Toast needs a looper thread and the SDK
                // may report from another thread.
                YMSDK.getInstance().runOnMainThread(new Runnable() {
                    public void run() {
                        switch (code) {
                            case Code.NO_NETWORK: // 无可用网络
                                Log.d("YMSDK", "no network available");
                                break;
                            case Code.INIT_SUCCESS: // 初始化成功
                                Log.d("YMSDK", "init success");
                                break;
                            case Code.INIT_FAIL:// 初始化失败
                                Log.d("YMSDK", "init failed");
                                break;
                            case Code.LOGIN_SUCCESS:// 登录成功
                                Log.d("YMSDK", "login success");
                                break;
                            case Code.LOGIN_FAIL:// 登录失败
                                Log.d("YMSDK", "login failed");
                                break;
                            case Code.LOGIN_TIMEOUT:// 登录超时
                                Log.d("YMSDK", "login timeout");
                                break;
                            case Code.PAY_SUCCESS:// 支付成功
                                Log.d("YMSDK", "pay success");
                                buySuccess(msg);
                                break;
                            case Code.PAY_FAIL:// 支付失败
                                Log.d("YMSDK", "pay failed");
                                buyFaid(msg);
                                break;
                            // A cancelled payment is reported to Unity as "Fail", the same as a
                            // failed one.
                            case Code.PAY_CANCEL:// 取消支付
                                Log.d("YMSDK", "pay canceled");
                                buyFaid(msg);
                                break;
                            default:
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        YMSDK.getInstance().setPlatformSettingCallback(new IPlatformSettingListener() {
            @Override
            public void setparams(int gameVer, int isDrop, int isDropB, int isDropC, int isGouMai, int isGift, int isYunSheShow, int isWeiduan,
                                  int isDockChangeSocial, int isCompany, int isOpenSeal, int isDefaultLogin, int isDockChangePay, int cardtype) {
                setPlatformVersion(cardtype);
                setGiftVersion(cardtype, isGouMai);
                setIsDrop(isDrop);
                setIsDropB(isDropB);
                setIsDropC(isDropC);
            }
        });

        YMSDK.getInstance().init(this);
        // This runs after init because it queries YMUser. Its SetPayVersionType "2" can be
        // overwritten later by setGiftView, since Unity keeps the value that arrives last.
        independentSettings();

        // 统计分析的组件
        UMGameAgent.init(this);

        YMSDK.getInstance().onCreate();
    }

    /**
     * 以下方法为YM对应的生命周期函数
     */
    @Override
    protected void onPause() {
        super.onPause();
        YMSDK.getInstance().onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YMSDK.getInstance().onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YMSDK.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YMSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 向 Unity 发送与渠道相关的初始设置
     */
    private void independentSettings() {
        UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlayBreathingEffectState", "true");
        // Channels that support exit get channel type 0 and all others get 1.
        if (YMUser.getInstance().isSupportMethod("exit")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetChannelType", "0");
            Log.e("YMSDK", "set channeltype 0 in independentsettings");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetChannelType", "1");
        }
        if (!SDKTools.getSimUsable(mContext)) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayVersionType", "2");
        }
    }

    private void setPlatformVersion(int cardtype) {
        // Card type 1 sends platform 0, 2 sends 2 and 3 sends 1. Any other value sends nothing, so
        // Unity keeps its previous platform type.
        switch (cardtype) {
            case 1: {
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "0");
                break;
            }
            case 2: {
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "2");
                break;
            }
            case 3: {
                UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlatformType", "1");
                break;
            }
        }
    }

    private void setGiftVersion(int cardType, int isGouMai) {
        // Every branch does the same thing and only the log text differs. When offline, the
        // server's isGouMai is ignored and view 2 is forced.
        switch (cardType) {
            case 1: {
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMSDK", "online MM " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMSDK", "outline MM shenhe");
                }
                break;
            }
            case 2: {
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMSDK", "online Liantong " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMSDK", "outline liantongshenhe");
                }
                break;
            }
            case 3: {
                if (isOnline()) {
                    setGiftView(isGouMai);
                    Log.v("YMSDK", "online dianxin " + isGouMai);
                } else {
                    setGiftView(2);
                    Log.v("YMSDK", "online dianxin shenhe");
                }
                break;
            }
            default: {
                if (isOnline()) {
                    setGiftView(isGouMai);
                } else {
                    setGiftView(2);
                }
                break;
            }
        }
    }

    private void setGiftView(int ver) {
        String payVersion = "2";
        Log.d("EDLOG", "online payversion is =    " + ver);
        // The mapping is not the identity: 0 becomes "1", 1 becomes "0", 2 and 3 pass through
        // unchanged, and any other value keeps the default "2".
        switch (ver) {
            case 0: {
                payVersion = "1";
                break;
            }
            case 1: {
                payVersion = "0";
                break;
            }
            case 2: {
                payVersion = "2";
                break;
            }
            case 3: {
                payVersion = "3";
                break;
            }
        }
        UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayVersionType", payVersion);
        Log.d("YMSDK", "send payversion to unity is =    " + payVersion);
    }

    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    private void setIsDrop(int isDrop) {
        // Padding to 8 binary digits guarantees the substrings taken from the end (down to
        // length-5) are in range. Larger or negative values give longer strings, and reading from
        // the end still picks the low bits.
        final int SETTINGLENGTH = 8;
        String Drop = Integer.toBinaryString(isDrop);
        if (Drop.length() < SETTINGLENGTH) {
            while (SETTINGLENGTH - Drop.length() > 0) {
                Drop = "0" + Drop;
            }
        }
        Log.e("YMSDK", "d is " + Drop);
        // The low four bits pick the free-reborn gift: 0000 turns the gift type off, 0001 to 1111
        // send counts 1 to 15. For example, isDrop 21 pads to "00010101", whose low bits "0101"
        // send SetFreeRebornGift "5".
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0000")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenFreeRebornGiftType", "false");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0001")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "1");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0010")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "2");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0011")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "3");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0100")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "4");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0101")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "5");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0110")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "6");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("0111")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "7");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1000")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "8");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1001")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "9");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1010")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "10");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1011")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "11");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1100")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "12");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1101")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "13");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1110")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "14");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("1111")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "15");
        }
        if (Drop.substring(Drop.length() - 4, Drop.length()).equals("10000")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetFreeRebornGift", "16");
        }
        // The fifth bit from the right switches the A bag. With isDrop 21 this digit is '1', so
        // SetATypeBagState is "true".
        if (Drop.substring(Drop.length() - 5, Drop.length() - 4).equals("0")) {
            Log.e("YMSDK", "SetATypeBagState 关");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetATypeBagState", "false");
        } else {
            Log.e("YMSDK", "SetATypeBagState 开");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetATypeBagState", "true");
        }
    }

    private void setIsDropB(int isDropB) {
        // Only exactly 1 turns the B bag on, and every other value turns it off.
        if (isDropB == 1) {
            Log.v("EDLOG", "B 包掉落");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetBTypeBagState", "true");
        } else {
            Log.v("edlog", "B 包不掉落");
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetBTypeBagState", "false");
        }
    }

    public static void setIsDropC(int isDropC) {
        // Padding to 12 digits keeps every substring down to length-10 in range. Bit 0 is the C
        // bag, bit 1 the month card gift, bit 2 the common gift, bit 3 exchange, bit 4 smash egg,
        // bit 5 lucky numbers, bit 8 clearance red paper and bit 9 game playing. Bits 10 and 11
        // are read by none of these checks.
        final int SETTINGLENGTH = 12;
        String DropC = Integer.toBinaryString(isDropC);
        if (DropC.length() < SETTINGLENGTH) {
            while (SETTINGLENGTH - DropC.length() > 0) {
                DropC = "0" + DropC;
            }
        }
        Log.e("YMSDK", "dc is " + DropC);
        if (DropC.substring(DropC.length() - 1, DropC.length()).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetCTypeBagState", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetCTypeBagState", "true");
        }
        if (DropC.substring(DropC.length() - 2, DropC.length() - 1).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowedMonthCardGift", "true");
        }
        if (DropC.substring(DropC.length() - 3, DropC.length() - 2).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenCommonGiftType", "true");
        }
        if (DropC.substring(DropC.length() - 4, DropC.length() - 3).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenExchangeActivity", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenExchangeActivity", "true");
        }
        if (DropC.substring(DropC.length() - 5, DropC.length() - 4).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenSmashEgg", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenSmashEgg", "true");
        }
        if (DropC.substring(DropC.length() - 6, DropC.length() - 5).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLuckyNumbersActivity", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenLuckyNumbersActivity", "true");
        }
        // Bits 7 and 6 together choose the pay button text, with "00" sending "0". For example,
        // isDropC 321 pads to "000101000001": bit 0 is '1' (C bag on), bits 7-6 are "01" (立即购买)
        // and bit 8 is '1' (red paper on).
        if (DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("00")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "0");
        } else if (DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("01")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即购买");
        } else if (DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("10")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即抢购");
        } else if (DropC.substring(DropC.length() - 8, DropC.length() - 6).equals("11")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetPayButtonText", "立即领取");
        }
        if (DropC.substring(DropC.length() - 9, DropC.length() - 8).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenClearanceRedPaper", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenClearanceRedPaper", "true");
        }
        if (DropC.substring(DropC.length() - 10, DropC.length() - 9).equals("0")) {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenGamePlayingActivity", "false");
        } else {
            UnityPlayer.UnitySendMessage("PlatformSetting", "SetOpenGamePlayingActivity", "true");
        }
    }

    /***************************计费***************************/
    public void Pay(final int paycode_index, final String gameobj_name, final String recall_name) {
        YMSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback target is held in static fields, so only the most recent Pay call's
                // object and method receive the result.
                UnityGameObjectName = gameobj_name;
                unityRecallNameString = recall_name;
                YMPay.getInstance().pay(paycode_index + "");
            }
        });
    }

    /**
     * The msg from the SDK is shown as a Toast after Unity receives "Success".
     */
    public void buySuccess(String msg) {
        // unitysendmessage是将数据传递给unity的接口：1.对象名2.对象中的处理函数3.传递给unity的值--------只有字符串
        UnityPlayer.UnitySendMessage(UnityGameObjectName, unityRecallNameString, "Success");
        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void buyFaid(String msg) {
        // unitysendmessage是将数据传递给unity的接口：1.对象名2.对象中的处理函数3.传递给unity的值--------只有字符串
        UnityPlayer.UnitySendMessage(UnityGameObjectName, unityRecallNameString, "Fail");
        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void OnExitGame() {
        YMSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YMUser.getInstance().exit();
            }
        });
    }

    /***************************渠道信息***************************/
    public void JustInit() {
        Log.v("Unity", "JustInit");
    }

    // 获取设备信息与渠道号，以 JSON 字符串返回，失败时返回 "404"
    public String GetPhoneInfoJsonData() {
        // Any exception, such as a refused permission or a failed package lookup, discards the
        // partial JSON and returns "404".
        String data = "404";
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The device ID falls back to the MAC and then to ANDROID_ID when each is empty.
            String IMEI = tm.getDeviceId();
            String IMSI = tm.getSubscriberId();
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            String MAC = wifi.getConnectionInfo().getMacAddress();
            json.put("MAC", MAC);
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = MAC;
            }
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("IMEI", IMEI);
            json.put("IMSI", IMSI);

            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // 应用VersionCode，版本号
            String versionCode = pinfo.versionCode + "";
            json.put("versionCode", versionCode);

            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // 读备注信息中的渠道号
            int channelid = info.metaData.getInt("channelId");
            json.put("channelid", channelid);
            Log.v("YMSDK", json.toString());
            Log.v("YMSDK", "IMEI  " + IMEI + "\n" + "IMSI  " + IMSI + "\n" + "versionCode  " + versionCode + "\n" + "channelid  " + channelid + "\n"
                    + "MAC  " + MAC + "\n");
            data = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("YMSDK", "end");
        }
        return data;
    }

    /***************************读取assets下的appConfig.properties***************************/
    @SuppressLint("NewApi")
    private void InitAppConfig() {
        Properties prop = new Properties();
        try {
            // A missing file gives a null stream, and the reader then throws inside the try. The
            // keys below are still put, so their values are null and the About dialog shows
            // "null".
            InputStream inputStream = mContext.getClass().getResourceAsStream("/assets/appConfig.properties");
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            try {
                prop.load(bf);
            } finally {
                bf.close();
            }
        } catch (Exception e) {
            Log.e("edlog", "apple load failed");
            e.printStackTrace();
        }
        AppConfigMap.put("app_name", prop.getProperty("app_name"));
        AppConfigMap.put("develop_company_name", prop.getProperty("develop_company_name"));
        AppConfigMap.put("publish_company_name", prop.getProperty("publish_company_name"));
        AppConfigMap.put("tele_number", prop.getProperty("tele_number"));
    }

    // 更多游戏
    public void OnMoreGame() {
        Log.v("Unity", "OnMoreGame");
    }

    // 关于信息 显示界面信息
    public void OnAboutInfo() {
        Log.v("Unity", "OnAboutInfo");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String AppName = AppConfigMap.get("app_name");
                String DevelopCompanyName = AppConfigMap.get("develop_company_name");
                String PublishCompanyName = AppConfigMap.get("publish_company_name");
                Log.e("edlog", "AppName is " + AppName + "\nDevelopCompanyName is " + DevelopCompanyName + "\nPublishCompanyName is "
                        + PublishCompanyName);
                // Each entry is built by string concatenation, so a null value appears as the text
                // "null".
                new AlertDialog.Builder(mContext).setTitle("关于信息").setItems(new String[]{"游戏名称：" + AppName, "开发商：" + DevelopCompanyName, "发行商：" + PublishCompanyName, "客服电话：" + AppConfigMap.get("tele_number"), "版本号：" + getVersionName(mContext)}, null)
                        .setNegativeButton("确定", null).show();
            }
        });
    }

    /**
     * 获取当前应用的版本名
     */
    public String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Returns null when the package lookup throws.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 统计方法
     */
    public void StartLevel(String level) {
        Log.e("EDLOG", "startlev log" + level);
        UMGameAgent.startLevel(level);

    }

    public void FinishLevel(String level) {
        Log.e("EDLOG", "Finishlev log" + level);
        UMGameAgent.finishLevel(level);

    }

    public void FailLevel(String level) {
        Log.e("EDLOG", "Faillev log" + level);
        UMGameAgent.failLevel(level);

    }

    /******* 付费统计 *****/
    public void PayEvent(float money, float coin, int source) {
        Log.e("Unity", "PayEvent " + money);
        UMGameAgent.pay(money, coin, source);
    }

    /**
     * Static and keyed by item, unlike PayEvent, which records money and coin only.
     */
    public static void pay(double cash, String item, int amount, double price, int source) {
        Log.e("Unity", "PayEvent " + price);
        UMGameAgent.pay(cash, item, amount, price, source);
    }

    public void SendEvent(String event, String key_value) {
        Log.v("Unity", event + "  " + key_value);
        MobclickAgent.onEvent(mContext, event, StrToHash(key_value));
    }

    /*
	 * 解析数据 分割指定格式的字符
	 */
    private HashMap<String, String> StrToHash(String temp_str) {
        HashMap<String, String> temp_hash = new HashMap<String, String>();
        // The expected format is "key-value|key-value". For example, "level-3|mode-hard" gives
        // {level=3, mode=hard}. Empty segments such as in "a-1||b-2" are skipped, and a repeated
        // key keeps its last value.
        String[] key_value_items = temp_str.split("\\|");
        for (int i = 0; i < key_value_items.length; i++) {
            // unity赋值过程中 可能存在空值的情况 需要规避
            if (key_value_items[i] != null && !key_value_items[i].isEmpty()) {
                // Each non-empty item must contain '-', or items[1] is out of range. Only the text
                // between the first and second '-' is kept, so "a-b-c" maps a to b.
                String[] items = key_value_items[i].split("-");
                temp_hash.put(items[0], items[1]);
            }
        }
        return temp_hash;
    }
}
