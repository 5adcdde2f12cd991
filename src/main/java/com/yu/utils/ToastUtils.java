/*
 * Shows toasts through the application context, so callers need no activity.
 */
package com.yu.utils;

import android.widget.Toast;

/**
 * 提示：time 为毫秒提示时长，2000 及以上显示长提示
 */
public class ToastUtils {

    public static void showToast(String msg, int time) {
        // A time of 1999 gives LENGTH_SHORT and 2000 gives LENGTH_LONG; the system decides the
        // actual duration.
        Toast.makeText(MyApplication.getContext(), msg, time >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
