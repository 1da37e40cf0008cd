// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface; a vendor download, not served by any registry here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

/**
 * Face verification. initAdvSdk "logs in" with the order's InputData (bundle key "inputData");
 * startWbFaceVerifySdk then reports the order as verified: there is no camera or face service
 * here, so every verification of a logged-in order passes.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private InputData mInputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Login fails in the params domain when InputData or its faceId / orderNo is missing.
     */
    public void initAdvSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData inputData = (InputData) data.getSerializable("inputData");
        // Only faceId and orderNo are checked and no network login happens, unlike the library,
        // which logs in to the face service with the other fields too.
        if (inputData == null || TextUtils.isEmpty(inputData.faceId) || TextUtils.isEmpty(inputData.orderNo)) {
            mInputData = null;
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "faceId or orderNo is empty"));
            return;
        }
        mInputData = inputData;
        listener.onLoginSuccess();
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        if (mInputData == null) {
            listener.onFinish(new WbFaceVerifyResult(false, null, null, null, null, null,
                    new WbFaceError("WBFaceErrorDomainParams", "11001", "未登录", "initAdvSdk has not succeeded")));
            return;
        }
        // Scores are fixed and the photo empty here; the library fills them from the verification
        // it runs.
        listener.onFinish(new WbFaceVerifyResult(true, mInputData.sign, "99", "90",
                "{orderNo=" + mInputData.orderNo + "}", "", null));
    }

    /**
     * The order to verify, as the backend issued it.
     */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String license;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode verifyMode, String license) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.license = license;
        }
    }
}
