/*
 * A static registry of activities. finishAll finishes each registered activity that is not already
 * finishing, then empties the list.
 */
package com.yu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面，退出登录或被挤下线时全部关闭
 */
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Duplicates are kept, and each removeActivity call drops one occurrence.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Looping over a copy keeps the loop valid if removeActivity runs while the activities
        // finish.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
