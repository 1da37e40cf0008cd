// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface; a vendor download, not served by any registry here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

/**
 * Outcome of one verification: on success the sign, scores and photo; on failure the error.
 */
public class WbFaceVerifyResult implements Serializable {

    private boolean success;
    private String sign;
    private String liveRate;
    private String similarity;
    private String riskInfo;
    private String userImageString;
    private WbFaceError error;

    public WbFaceVerifyResult(boolean success, String sign, String liveRate, String similarity, String riskInfo,
                              String userImageString, WbFaceError error) {
        this.success = success;
        this.sign = sign;
        this.liveRate = liveRate;
        this.similarity = similarity;
        this.riskInfo = riskInfo;
        this.userImageString = userImageString;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return error;
    }
}
