// Stand-in for the Aliyun phone-number one-key login SDK (com.mobile.auth.gatewayauth; a vendor download, not served by any registry here): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Click on a view added to the auth page with AuthRegisterViewConfig.
 */
public interface CustomInterface {
    void onClick(Context context);
}
