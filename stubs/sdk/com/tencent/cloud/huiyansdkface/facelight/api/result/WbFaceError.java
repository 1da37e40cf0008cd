// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface; a vendor download, not served by any registry here): only the members this app calls.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

/**
 * Why a login or a verification failed.
 */
public class WbFaceError implements Serializable {

    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "WbFaceError{domain=" + domain + ", code=" + code + ", desc=" + desc + ", reason=" + reason + "}";
    }
}
