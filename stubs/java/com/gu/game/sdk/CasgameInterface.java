// Stand-in for the CasgameInterface carrier billing SDK: every order answers unpaid.
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;

public class CasgameInterface {
    /** The order result handed to the caller's handler: 0 is paid, any other value unpaid. */
    public static int orderResult = 1;

    public static void init(Activity activity, boolean debug) {
    }

    public static void payReg(Activity activity, Handler handler) {
    }

    public static void orderView(Activity activity, String productName, int price, String appName, String company,
                                 String servicePhone, Handler handler, int a, int b, int c, int d, int e, int f) {
        handler.sendEmptyMessage(orderResult);
    }
}
