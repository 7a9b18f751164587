// Stand-in for the protection shell's loader: there is no protected code to install.
package com.secneo.mmb;

import android.app.Application;

public class Helper {
    public static void install(Application application) {
    }
}
