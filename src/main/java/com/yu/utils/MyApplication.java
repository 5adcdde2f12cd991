/*
 * Stores the application context in a static field during onCreate for code that has no Context at
 * hand; getContext returns null until that has run.
 */
package com.yu.utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context context;
    /** 上次开始验证码倒计时的时间（毫秒） */
    public static long time;
    /** 倒计时的总时长（毫秒） */
    public static long time2;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, is kept, so the static reference lives as long
        // as the process.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
