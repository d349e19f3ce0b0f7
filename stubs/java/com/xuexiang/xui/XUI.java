// Stand-in for com.xuexiang.xui.XUI from the XUI library (JitPack only, not served here): keeps
// the Application that ResUtils reads resources from.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {
    private static Application context;

    private XUI() {
    }

    public static void init(Application application) {
        context = application;
    }

    /** The application given to init; XUI must be initialised first. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return context;
    }
}
