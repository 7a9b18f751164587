/*
 * Calls each Unity-facing MainActivity method once, in game order, and logs phone info and every
 * shown dialog's title and message under the tag "Example". It asserts nothing, so it fails only
 * on an exception. It does not extend AppTest, so no singletons are reset after it.
 */
package com.fendeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric (the manifest's application, then its launcher activity) and plays Unity's part.
 * Run: mvn -q test -Dtest=Start -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest instead of naming it. It must be
        // MainActivity, or the cast throws ClassCastException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity game = (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // Unity's part
        game.JustInit();
        Log.i("Example", "phone info: " + game.GetPhoneInfoJsonData());
        game.OnAboutInfo();
        game.StartLevel("1");
        game.FailLevel("1");
        game.FinishLevel("1");
        // Float and double pay statistics both reach Umeng; UmengRecorder shows how each is
        // recorded.
        game.PayEvent(2f, 200f, 1);
        MainActivity.pay(2.0, "gold", 200, 0.01, 1);
        game.SendEvent("shop_open", "from-menu|level-1");
        game.OnMoreGame();
        // Each Pay is followed by idle so its dialogs are shown before the next call.
        game.Pay(16, "Shop", "OnPayResult");
        idle();
        game.Pay(2, "Shop", "OnPayResult");
        idle();
        game.OnExitGame();
        idle();

        // getShownDialogs lists every dialog shown in this run. Each is cast to AlertDialog, which
        // holds for the progress dialog too, because ProgressDialog extends AlertDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
            Log.i("Example", "dialog shown: " + shown.getTitle() + " " + shown.getMessage());
        }
    }

    /**
     * Same as AppTest.idle, repeated because Start does not extend it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
