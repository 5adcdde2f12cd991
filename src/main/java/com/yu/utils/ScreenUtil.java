/*
 * Reads the screen size and the status bar height from the resources of the given context.
 */
package com.yu.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** {宽, 高}，单位像素 */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen does not exist, so 0 is returned instead
        // of an exception.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
