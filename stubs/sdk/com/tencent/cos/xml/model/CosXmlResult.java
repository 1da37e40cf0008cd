// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml; not served by any registry here): only the members this app calls.
package com.tencent.cos.xml.model;

/**
 * Result of a request: the HTTP status and the URL the object can be read at.
 */
public class CosXmlResult {

    public int httpCode;

    public String accessUrl;
}
