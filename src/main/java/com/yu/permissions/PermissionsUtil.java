/*
 * Checks or requests runtime permissions. Below Android M, or when every permission is already
 * held, requestPermission calls permissionGranted at once. Otherwise it keeps the listener in a
 * static field and starts PermissionActivity, which reports the outcome and clears that field.
 */
package com.yu.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * 运行时权限：已有则直接回调，否则由透明的 PermissionActivity 申请后回调
 */
public class PermissionsUtil {

    /**
     * Holds one pending listener at a time, so a second request before the first ends replaces it.
     */
    static PermissionListener listener;

    /**
     * Returns true only if every listed permission is granted, and also returns true when none are
     * listed.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener permissionListener, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(context, permissions)) {
            permissionListener.permissionGranted(permissions);
            return;
        }
        listener = permissionListener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permissions);
        if (!(context instanceof Activity)) {
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
