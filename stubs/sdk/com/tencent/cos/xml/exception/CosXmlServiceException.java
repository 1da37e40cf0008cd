// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml; not served by any registry here): only the members this app calls.
package com.tencent.cos.xml.exception;

/**
 * The storage service answered with an error status.
 */
public class CosXmlServiceException extends Exception {

    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
