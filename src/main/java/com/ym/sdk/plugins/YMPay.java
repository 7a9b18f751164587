/*
 * Routes payment calls to a loaded payment plugin through one shared instance. init() replaces the
 * list with what PluginFactory returns for the pay plugin type, and isSupportMethod and pay then
 * forward to the list's first entry. Before init() the list is empty, so queries answer false and
 * pay does nothing.
 */
package com.ym.sdk.plugins;

import android.util.Log;

import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IPay;

import java.util.ArrayList;
import java.util.List;

public class YMPay implements IPay {

    private static YMPay instance;

    private List<IPay> ympayPluginlist = new ArrayList<IPay>();


    private YMPay() {
    }

    public static YMPay getInstance() {
        if (instance == null)
            instance = new YMPay();
        return instance;
    }

    public void init() {
        ympayPluginlist = (List) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);
        Log.e(Constants.TAG, "ympaypluginlist is " + ympayPluginlist.toString());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return ympayPluginlist != null && !ympayPluginlist.isEmpty() ? ympayPluginlist.get(0).isSupportMethod(methodName) : false;
    }

    @Override
    public void pay(String index) {
        if (ympayPluginlist != null && !ympayPluginlist.isEmpty()) {
            Log.e(Constants.TAG, "ympayPluginlist length = " + ympayPluginlist.size());
            // Only the first plugin receives the payment, and any later entries are ignored.
            ympayPluginlist.get(0).pay(index);
        }

    }

    public List<IPay> getympayPluginlist() {
        return ympayPluginlist;
    }
}
