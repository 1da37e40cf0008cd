// Stand-in for the Aliyun phone-number one-key login SDK (com.mobile.auth.gatewayauth; a vendor download, not served by any registry here): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Clicks on the auth page's own controls: code names the control, jsonString carries details.
 */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
