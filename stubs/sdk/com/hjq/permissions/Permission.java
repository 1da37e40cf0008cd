// Stand-in for XXPermissions (com.hjq.permissions; not served by any registry here): only the members this app calls.
package com.hjq.permissions;

/**
 * Permission names.
 */
public final class Permission {

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    private Permission() {
    }
}
