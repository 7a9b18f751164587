/*
 * Robolectric shadows for UMGameAgent and MobclickAgent. Each intercepted static method appends
 * its name and arguments, space-separated, to the shared calls list, then runs the real method
 * through Shadow.directlyOn. Tests compare calls against exact strings, so each line's format is
 * what they rely on. AppTest.reset empties the list after every test.
 */
package com.fendeno;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Notes each call that reaches Umeng's agents, then lets the real agent do its work. */
public class UmengRecorder {
    /**
     * Static, so it outlives each test until AppTest.reset clears it. Tests that call start clear
     * it again to drop calls made during startup.
     */
    public static final List<String> calls = new ArrayList<String>();

    @Implements(UMGameAgent.class)
    public static class GameAgent {
        @Implementation
        protected static void startLevel(String level) {
            calls.add("startLevel " + level);
            // directlyOn runs the real UMGameAgent method and bypasses this shadow, so recording
            // does not change the agent's own work. Each from(...) type must match the real
            // signature exactly, or the reflective call fails.
            Shadow.directlyOn(UMGameAgent.class, "startLevel", from(String.class, level));
        }

        @Implementation
        protected static void finishLevel(String level) {
            calls.add("finishLevel " + level);
            Shadow.directlyOn(UMGameAgent.class, "finishLevel", from(String.class, level));
        }

        @Implementation
        protected static void failLevel(String level) {
            calls.add("failLevel " + level);
            Shadow.directlyOn(UMGameAgent.class, "failLevel", from(String.class, level));
        }

        @Implementation
        protected static void pay(double money, double coin, int source) {
            // Doubles print through string concatenation, so a money value of 6 is recorded as
            // "6.0", which is what "pay 6.0 60.0 1" in UnityCallsTest expects.
            calls.add("pay " + money + " " + coin + " " + source);
            Shadow.directlyOn(UMGameAgent.class, "pay", from(double.class, money), from(double.class, coin), from(int.class, source));
        }

        @Implementation
        protected static void pay(double money, String item, int number, double price, int source) {
            calls.add("pay " + money + " " + item + " " + number + " " + price + " " + source);
            Shadow.directlyOn(UMGameAgent.class, "pay", from(double.class, money), from(String.class, item), from(int.class, number),
                    from(double.class, price), from(int.class, source));
        }
    }

    @Implements(MobclickAgent.class)
    public static class Agent {
        @Implementation
        protected static void onEvent(Context context, String event, Map<String, String> map) {
            // The map prints through its own toString, so the recorded text depends on the map's
            // iteration order; UnityCallsTest expects "{a=3, b=2}".
            calls.add("onEvent " + event + " " + map);
            Shadow.directlyOn(MobclickAgent.class, "onEvent", from(Context.class, context), from(String.class, event), from(Map.class, map));
        }

        @Implementation
        protected static void onEvent(Context context, String event, String label) {
            // The label form, used by SDKControler.TongJi, records a line such as "onEvent TongJi
            // 30".
            calls.add("onEvent " + event + " " + label);
            Shadow.directlyOn(MobclickAgent.class, "onEvent", from(Context.class, context), from(String.class, event), from(String.class, label));
        }

        @Implementation
        protected static void onResume(Context context) {
            // No argument is recorded, so tests can check only the order of onResume and onPause.
            calls.add("onResume");
            Shadow.directlyOn(MobclickAgent.class, "onResume", from(Context.class, context));
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause");
            Shadow.directlyOn(MobclickAgent.class, "onPause", from(Context.class, context));
        }
    }
}
