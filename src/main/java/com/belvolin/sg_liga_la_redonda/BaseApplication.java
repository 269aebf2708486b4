/*
 * Keeps one static flag that is cleared when the process starts and set whenever the system asks
 * the app to trim memory, at any level.
 */
package com.belvolin.sg_liga_la_redonda;

import android.app.Application;

public class BaseApplication extends Application {
    public static boolean appClosed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appClosed = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        appClosed = true;
    }
}
