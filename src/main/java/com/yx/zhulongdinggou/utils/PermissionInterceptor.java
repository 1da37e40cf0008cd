/*
 * Puts a custom dialog in front of XXPermissions requests. On confirm it launches
 * PermissionFragment with all the permissions, this interceptor and the original callback. On
 * cancel it reports only the still-denied permissions to the callback and requests nothing.
 */
package com.yx.zhulongdinggou.utils;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.yx.zhulongdinggou.view.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义权限弹窗
 */
public final class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        PermissionNameConvert.getPermissionString(activity, deniedPermissions);

        PermissionDialog dialog = new PermissionDialog(activity, new PermissionDialog.PrivateConfirmListener() {
            @Override
            public void onCancelListener() {
                if (callback != null) callback.onDenied(deniedPermissions, false);
            }

            @Override
            public void onConfirmListener() {
                // The permissions are copied into a new ArrayList, so the fragment receives that
                // list type whatever list the caller passed.
                PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionInterceptor.this, callback);
            }
        });
        dialog.show();
    }
}
