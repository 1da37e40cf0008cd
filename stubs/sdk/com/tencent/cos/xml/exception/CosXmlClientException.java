// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml; not served by any registry here): only the members this app calls.
package com.tencent.cos.xml.exception;

/**
 * The request did not reach the storage service (file or network error).
 */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
