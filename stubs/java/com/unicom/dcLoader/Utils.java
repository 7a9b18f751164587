// Stand-in for Unicom's Wo store billing SDK: every payment and command answers unpaid.
package com.unicom.dcLoader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public interface UnipayPayResultListener {
        void PayResult(String payCode, int flag, int flag2, String error);
    }

    public interface UnipayCommandResultListener {
        void CommandResult(String content);
    }

    /** 1 is paid, 2 failed, 3 cancelled. */
    public static int payFlag = 2;
    /** "1" is paid, "2" and "3" failed. */
    public static String commandResult = "2";

    private static Utils instance;

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        listener.PayResult(payCode, payFlag, 0, payFlag == 1 ? "" : "not paid");
    }

    public void customCommand(Context context, String command, UnipayCommandResultListener listener) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("result", commandResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.CommandResult(reply.toString());
    }
}
