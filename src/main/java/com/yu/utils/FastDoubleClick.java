/*
 * Throttles clicks with one static timestamp shared by all callers.
 */
package com.yu.utils;

public class FastDoubleClick {

    private static long lastClickTime;

    /** 距上次点击不足 500 毫秒时返回 true */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // Example: calls at t, t+300 and t+600ms give false, true, false, because a true result
        // leaves lastClickTime at t. An interval of 0 or less, such as two calls in the same
        // millisecond, counts as a fresh click.
        if (0 < interval && interval < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
