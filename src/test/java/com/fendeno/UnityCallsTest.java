/*
 * Exercises the MainActivity methods Unity calls: exit, phone info, about, level and pay
 * statistics, custom events, lifecycle forwarding, and calls that only log. Results are checked
 * through dialogs, toasts, log lines and recorded Umeng calls. Apart from the plugin test, each
 * test calls start first.
 */
package com.fendeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.IActivityCallback;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UnityCallsTest extends AppTest {
    @Test
    public void exitAsksTwiceThenFinishes() {
        start();
        // The first round goes positive on the first dialog and negative on the second, which
        // cancels with a toast and leaves the activity running.
        game.OnExitGame();
        idle();
        assertEquals("确认要退出游戏吗？", shadowOf(dialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        // The second round confirms both dialogs. The last click is expected to finish the
        // activity and end the process.
        game.OnExitGame();
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        // onConfirmExit ends the process: the security manager turns that into an exception here
        System.setSecurityManager(new SecurityManager() {
            // Every permission check is allowed so Robolectric keeps working while the manager is
            // installed; only checkExit refuses.
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit throws SecurityException out of the click, so fail is reached only if no
            // exit was attempted.
            click(DialogInterface.BUTTON_POSITIVE);
            fail("the process should end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps the refusal from reaching later tests.
            System.setSecurityManager(null);
        }
        // finish must have run before the exit, because the exception stopped the rest of the
        // click.
        assertTrue(game.isFinishing());
    }

    @Test
    public void userCallsBeforeAnyUserPluginIsLoadedDoNothing() {
        // No user plugin is loaded because start is never called. isSupportMethod is false, and
        // login and exit return without throwing.
        assertFalse(YMUser.getInstance().isSupportMethod("exit"));
        YMUser.getInstance().login();
        YMUser.getInstance().exit();
    }

    @Test
    public void phoneInfoFallsBackFromImeiToMacToAndroidId() throws Exception {
        start();
        JSONObject info = new JSONObject(game.GetPhoneInfoJsonData());
        // With no device id set, IMEI falls back to the MAC value, and the two are equal here.
        assertEquals("02:00:00:00:00:00", info.getString("MAC"));
        assertEquals("02:00:00:00:00:00", info.getString("IMEI"));
        assertEquals("1", info.getString("versionCode"));
        assertEquals(10001, info.getInt("channelid"));

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Once a device id is set it becomes IMEI, and the subscriber id appears as IMSI.
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setSubscriberId("460001234567890");
        info = new JSONObject(game.GetPhoneInfoJsonData());
        assertEquals("860000000000001", info.getString("IMEI"));
        assertEquals("460001234567890", info.getString("IMSI"));

        // With both the device id and the MAC cleared, ANDROID_ID is the remaining IMEI fallback.
        shadowOf(tm).setDeviceId(null);
        WifiInfo wifi = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        shadowOf(wifi).setMacAddress(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", new JSONObject(game.GetPhoneInfoJsonData()).getString("IMEI"));

        // Without the read-phone-state permission, the method returns the string "404" instead of
        // JSON.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("404", game.GetPhoneInfoJsonData());
    }

    @Test
    public void aboutShowsAppConfigAndVersion() {
        start();
        game.OnAboutInfo();
        assertEquals("关于信息", shadowOf(dialog()).getTitle().toString());
        // Five lines are expected in order: game name, developer, publisher, service phone and
        // version.
        assertEquals(Arrays.asList("游戏名称：示例游戏", "开发商：示例网络科技有限公司", "发行商：示例文化传播有限公司", "客服电话：400-000-0000", "版本号：1.0"),
                Arrays.asList(shadowOf(dialog()).getItems()));
    }

    @Test
    public void levelsReachUmeng() {
        start();
        // Clearing after start drops the Umeng calls made during startup, so only the level calls
        // remain.
        UmengRecorder.calls.clear();
        game.StartLevel("3");
        game.FinishLevel("3");
        game.FailLevel("4");
        assertEquals(Arrays.asList("startLevel 3", "finishLevel 3", "failLevel 4"), UmengRecorder.calls);
    }

    @Test
    public void paysReachUmeng() {
        start();
        UmengRecorder.calls.clear();
        // PayEvent's float arguments reach the two-double pay and are recorded as 6.0 and 60.0.
        game.PayEvent(6f, 60f, 1);
        MainActivity.pay(6.0, "gold", 2, 3.0, 1);
        assertEquals(Arrays.asList("pay 6.0 60.0 1", "pay 6.0 gold 2 3.0 1"), UmengRecorder.calls);
    }

    @Test
    public void eventsReachUmengSkippingEmptySegmentsAndKeepingTheLastOfAKey() {
        start();
        UmengRecorder.calls.clear();
        // Segments split on | and key from value on -. Empty segments are skipped, b-2-x still
        // gives b=2, and the later a-3 replaces a-1.
        game.SendEvent("shop", "a-1||b-2-x|a-3|");
        assertEquals(Arrays.asList("onEvent shop {a=3, b=2}"), UmengRecorder.calls);
    }

    @Test
    public void lifecycleReachesCallbacksAndUmengSessions() {
        final List<String> calls = new ArrayList<String>();
        start();
        // Set after start, so the callback sees only the transitions driven below. Four methods
        // are left empty, so only four kinds of call are recorded.
        YMSDK.getInstance().setActivityCallback(new IActivityCallback() {
            public void onCreate() {
            }

            public void onStart() {
            }

            public void onResume() {
                calls.add("onResume");
            }

            public void onPause() {
                calls.add("onPause");
            }

            public void onStop() {
            }

            public void onRestart() {
                calls.add("onRestart");
            }

            public void onNewIntent(Intent intent) {
                calls.add("onNewIntent");
            }

            public void onDestroy() {
            }
        });
        UmengRecorder.calls.clear();
        // Pause, stop, restart, start, resume and a new intent. The callback gets onPause,
        // onRestart, onResume and onNewIntent in that order, while Umeng sees only the onPause and
        // onResume session pair.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        assertEquals(Arrays.asList("onPause", "onRestart", "onResume", "onNewIntent"), calls);
        assertEquals(Arrays.asList("onPause", "onResume"), UmengRecorder.calls);
    }

    @Test
    public void startedOfflineAsksForNetworkAndForcesPayVersionTwo() {
        // Must come before start, since the network prompt and the forced pay version are decided
        // at startup.
        offline();
        start();
        assertEquals("请联网:", shadowOf(dialog()).getTitle().toString());
        // This unity() call also returns the startup messages, because nothing was discarded after
        // start.
        assertTrue(unity().contains("PlatformSetting.SetPayVersionType(2)"));
    }

    @Test
    public void justInitMoreGameAndLoginOnlyLog() {
        start();
        game.JustInit();
        game.OnMoreGame();
        YMUser.getInstance().login();
        // These calls are expected only to log, under the "Unity" and "YMSDK" tags.
        assertTrue(logged("Unity", "JustInit"));
        assertTrue(logged("Unity", "OnMoreGame"));
        assertTrue(logged("YMSDK", "3rd login is not supported"));
    }
}
