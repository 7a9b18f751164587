/*
 * Keeps one shared list of plugin entries parsed from an asset and builds plugin objects from it
 * by reflection. loadPluginInfo must run before initPlugin, whose result is otherwise empty, and
 * each load replaces the previous entries. initPlugin keeps the file's order and drops any entry
 * whose class cannot be built. getMetaData reads the application's manifest meta-data on its own.
 */
package com.ym.sdk.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.SDKTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the plugins listed in assets/plugins.txt, one "type class" pair a line.
 */
public class PluginFactory {

    /**
     * Created lazily by the first getInstance. AppTest.reset sets it to null so that each test
     * starts with no entries.
     */
    private static PluginFactory instance;

    private List<String[]> pluginInfo = new ArrayList<String[]>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null)
            instance = new PluginFactory();
        return instance;
    }

    public void loadPluginInfo(Context context) {
        // Clearing first makes a reload replace the entries instead of appending, and leaves none
        // when the asset is missing.
        pluginInfo.clear();
        String plugins = SDKTools.getAssetConfigs(context, "plugins.txt");
        if (plugins == null) {
            Log.e(Constants.TAG, "fail to load plugins.txt");
            return;
        }
        // Trimming removes the trailing \r of Windows line ends and skips blank lines. Tokens
        // split on any run of whitespace, so "1  a.B" gives {"1", "a.B"}.
        for (String line : plugins.split("\n")) {
            if (!SDKTools.isNullOrEmpty(line.trim())) {
                pluginInfo.add(line.trim().split("\\s+"));
            }
        }
    }

    public Bundle getMetaData(Context context) {
        try {
            // metaData can be null when the manifest declares none. The empty Bundle is returned
            // only when the package lookup fails.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Each plugin of the type is built with the Activity that YMSDK.init stored.
     */
    public List<Object> initPlugin(int type) {
        List<Object> plugins = new ArrayList<Object>();
        for (String[] info : pluginInfo) {
            // The first token must parse as an int, or NumberFormatException leaves both the loop
            // and initPlugin. Tokens after the class name are ignored.
            if (Integer.parseInt(info[0]) == type) {
                try {
                    // getConstructor finds only a public constructor that takes exactly an
                    // Activity. Lookup failures and exceptions thrown by the constructor are
                    // caught, so one bad entry does not stop the rest.
                    plugins.add(Class.forName(info[1]).getConstructor(Activity.class).newInstance(YMSDK.getInstance().getContext()));
                } catch (Exception e) {
                    Log.e(Constants.TAG, "fail to create plugin " + info[1]);
                    e.printStackTrace();
                }
            }
        }
        return plugins;
    }
}
