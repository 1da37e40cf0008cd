// Stand-in for XXPermissions (com.hjq.permissions; not served by any registry here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of a permission request.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted ones
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied ones
     * @param never       true when at least one was denied for good (no rationale may be shown)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
