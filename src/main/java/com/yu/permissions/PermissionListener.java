/*
 * Callbacks for a permission request; both receive the requested permission names.
 */
package com.yu.permissions;

public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
