/*
 * Base for the Robolectric tests. Subclasses call start to build MainActivity, drive it, and then
 * read back Unity messages, log lines, toasts and the latest alert dialog. Unity traffic is read
 * from the "UnityPlayer" log tag, so unity() sees only messages logged there. After every test,
 * reset nulls the static instance field of six singleton classes, restores the static result
 * fields of CasgameInterface and Utils, and empties the Umeng call record.
 */
package com.fendeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gu.game.sdk.CasgameInterface;
import com.unicom.dcLoader.Utils;
import com.ym.sdk.LCSDK;
import com.ym.sdk.PayParams;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.PluginFactory;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what reached Unity; the singletons start anew for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;
    protected MainActivity game;

    protected MainActivity start() {
        // setup runs the activity through create, start, postCreate, resume and visible, so
        // startup work such as the first Unity messages and any network dialog has already
        // happened when start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        return game;
    }

    protected void idle() {
        // Runs the main-looper tasks that are due, such as dialogs and toasts the code under test
        // has posted. Callers idle after each action that posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void simOperator(String operator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    protected void offline() {
        // A null active network makes NetStateManager.isOnline return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Messages to Unity as "object.method(value)", in the order sent; each call takes them away. */
    protected List<String> unity() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        // Clearing after reading makes each call return only what was sent since the previous
        // call, which is why tests call unity() once to discard startup output before acting.
        ShadowLog.clear();
        return messages;
    }

    protected boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    protected AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected void click(int button) {
        // Acts on whatever dialog is latest, then idles so work posted by the button's listener
        // runs before the next assertion.
        dialog().getButton(button).performClick();
        idle();
    }

    @After
    public void reset() throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // and reset fails.
        for (Class<?> singleton : new Class<?>[] {YMSDK.class, LCSDK.class, PayParams.class, PluginFactory.class, YMPay.class, YMUser.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Back to the values under which PayTest expects Fail, so success forced by one test does
        // not leak into the next.
        CasgameInterface.orderResult = 1;
        Utils.payFlag = 2;
        Utils.commandResult = "2";
        UmengRecorder.calls.clear();
    }
}
