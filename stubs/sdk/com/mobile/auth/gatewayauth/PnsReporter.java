// Stand-in for the Aliyun phone-number one-key login SDK (com.mobile.auth.gatewayauth; a vendor download, not served by any registry here): only the members this app calls.
package com.mobile.auth.gatewayauth;

/**
 * The helper's logger switch.
 */
public class PnsReporter {

    private boolean mLoggerEnable;

    public void setLoggerEnable(boolean enable) {
        // The flag is only stored; this stub never logs anything.
        mLoggerEnable = enable;
    }
}
