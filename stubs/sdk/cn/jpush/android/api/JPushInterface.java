// Stand-in for the JPush Android SDK (cn.jpush.android.api; not served by any registry here): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push service on this device: a registration id made once and kept, and the launcher badge.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    /**
     * The id this device is registered under, generated on first use and kept in
     * SharedPreferences.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // This stub makes the id locally at random, whereas JPush assigns the registration id
            // from its server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * Records the number shown on the launcher icon.
     */
    public static void setBadgeNumber(Context context, int number) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("badge_number", number).apply();
    }
}
