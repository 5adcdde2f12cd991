/*
 * Screen started by PermissionsUtil.requestPermission. It asks for the permissions in the
 * "permissions" extra, reports the result to the listener that PermissionsUtil stored, and
 * finishes. The listener is taken and cleared before use, so each request gets at most one
 * callback.
 */
package com.yu.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * PermissionsUtil 的透明界面：申请权限，把结果交给监听后关闭
 */
public class PermissionActivity extends Activity {

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts as granted only when there is at least one result and every result is granted. An
        // empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionListener listener = PermissionsUtil.listener;
        PermissionsUtil.listener = null;
        if (listener != null) {
            if (granted) {
                // The callback gets the permissions from the intent, not the array passed to this
                // method.
                listener.permissionGranted(this.permissions);
            } else {
                listener.permissionDenied(this.permissions);
            }
        }
        finish();
    }
}
