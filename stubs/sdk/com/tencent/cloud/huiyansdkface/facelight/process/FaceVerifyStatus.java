// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface; a vendor download, not served by any registry here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {

    /**
     * Liveness check mode.
     */
    public enum Mode {
        GRADE
    }
}
