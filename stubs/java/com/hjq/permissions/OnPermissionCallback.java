// Stand-in for com.hjq.permissions.OnPermissionCallback from XXPermissions (JitPack only, not
// served here): the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions are held; all tells whether every one asked for is. */
    void onGranted(List<String> permissions, boolean all);

    /** These permissions were refused; never means asking again shows no dialog (settings only). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
