// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface; a vendor download, not served by any registry here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {

    void onFinish(WbFaceVerifyResult result);
}
