/*
 * Maps Android permission strings to display-name resources through a static table built once at
 * class load, and turns a list of permissions into one readable line. Several permissions share
 * one name resource, so the table lookup plus a name-level dedup turns, for example, read and
 * write storage into a single entry.
 */
package com.yx.zhulongdinggou.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.yx.zhulongdinggou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把权限名换成给用户看的名称（R.string.common_permission_*），例如相机、存储。
 */
public final class PermissionNameConvert {

    /**
     * Keys are permission strings and values are string resource ids; the static block is the only
     * writer, and class initialisation finishes it before any lookup can run.
     */
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        // A later put of the same permission would overwrite the earlier name, so each permission
        // appears only once in this table.
        put(R.string.common_permission_camera, "android.permission.CAMERA");
        // Read and write storage share one resource, so asking for both yields the storage name
        // once.
        put(R.string.common_permission_storage, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        put(R.string.common_permission_manage_storage, "android.permission.MANAGE_EXTERNAL_STORAGE");
        put(R.string.common_permission_install, "android.permission.REQUEST_INSTALL_PACKAGES");
        put(R.string.common_permission_post_notifications, "android.permission.POST_NOTIFICATIONS");
        put(R.string.common_permission_notification, "android.permission.NOTIFICATION_SERVICE");
        put(R.string.common_permission_notification_listener, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
        put(R.string.common_permission_not_disturb, "android.permission.ACCESS_NOTIFICATION_POLICY");
        put(R.string.common_permission_location, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        put(R.string.common_permission_location_background, "android.permission.ACCESS_BACKGROUND_LOCATION");
        put(R.string.common_permission_media_location, "android.permission.ACCESS_MEDIA_LOCATION");
        put(R.string.common_permission_image_and_video, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        put(R.string.common_permission_audio, "android.permission.READ_MEDIA_AUDIO");
        put(R.string.common_permission_microphone, "android.permission.RECORD_AUDIO");
        put(R.string.common_permission_calendar, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        put(R.string.common_permission_contacts, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS");
        // Six phone-related permissions fold into a single name.
        put(R.string.common_permission_phone, "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS", "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.ADD_VOICEMAIL", "android.permission.USE_SIP");
        put(R.string.common_permission_call_log, "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS");
        put(R.string.common_permission_sms, "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS");
        put(R.string.common_permission_sensors, "android.permission.BODY_SENSORS");
        put(R.string.common_permission_sensors_background, "android.permission.BODY_SENSORS_BACKGROUND");
        put(R.string.common_permission_activity_recognition, "android.permission.ACTIVITY_RECOGNITION");
        put(R.string.common_permission_wireless_devices, "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.NEARBY_WIFI_DEVICES");
        put(R.string.common_permission_window, "android.permission.SYSTEM_ALERT_WINDOW");
        put(R.string.common_permission_setting, "android.permission.WRITE_SETTINGS");
        put(R.string.common_permission_alarm, "android.permission.SCHEDULE_EXACT_ALARM");
        put(R.string.common_permission_ignore_battery, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        put(R.string.common_permission_task, "android.permission.PACKAGE_USAGE_STATS");
        put(R.string.common_permission_vpn, "android.permission.BIND_VPN_SERVICE");
    }

    /**
     * The first argument is the resource and the rest are the keys; called with no permissions, it
     * does nothing.
     */
    private static void put(int nameRes, String... permissions) {
        for (String permission : permissions) {
            NAMES.put(permission, nameRes);
        }
    }

    /**
     * @return 各权限的名称，去重后用 "、" 连接，例如 "相机、存储"；未知的权限不列出
     */
    public static String getPermissionString(Activity activity, List<String> permissions) {
        // Keeps first-seen order: the result follows the order of the given permissions, not the
        // table order. permissions must not be null.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            Integer res = NAMES.get(permission);
            // Unknown permissions are skipped, so a list of only unknown ones returns an empty
            // string.
            if (res == null) {
                continue;
            }
            // Dedup compares the localized text rather than the resource id, so two resources with
            // identical text also merge.
            String name = activity.getString(res);
            // Example: CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give two names,
            // camera then storage, because the second storage lookup finds its name already
            // present.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // An empty list joins to an empty string; a single name comes back with no separator.
        return TextUtils.join("、", names);
    }
}
