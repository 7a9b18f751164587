/*
 * Routes login, exit and capability queries to a loaded user plugin through one shared instance.
 * init() replaces the list with what PluginFactory returns for the user plugin type, and each
 * later call goes to its first entry. A null or empty list makes isSupportMethod return false and
 * makes login and exit do nothing.
 */
package com.ym.sdk.plugins;

import android.util.Log;

import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IUser;

import java.util.ArrayList;
import java.util.List;

public class YMUser implements IUser {

    private static YMUser instance;
    private List<IUser> sdkusers = new ArrayList<IUser>();


    private YMUser() {
    }

    public static YMUser getInstance() {
        if (instance == null)
            instance = new YMUser();
        return instance;
    }

    public void init() {

        sdkusers = (List) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
        Log.e(Constants.TAG, "sdkusers is " + sdkusers.toString());
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return sdkusers != null && !sdkusers.isEmpty() ? sdkusers.get(0).isSupportMethod(methodName) : false;
    }

    @Override
    public void login() {
        if (sdkusers != null && !sdkusers.isEmpty())
            sdkusers.get(0).login();
    }

    @Override
    public void exit() {
        if (sdkusers != null && !sdkusers.isEmpty())
            sdkusers.get(0).exit();
    }

    /**
     * Returns the field itself, so callers that change it change which plugin gets calls.
     */
    public List<IUser> getsdkusers() {
        return sdkusers;
    }
}
