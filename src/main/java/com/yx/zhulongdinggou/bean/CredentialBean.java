package com.yx.zhulongdinggou.bean;

/**
 * Groups a region and a bucket with a nested Temp, which holds start and expiry times and a
 * Credentials triple.
 */
public class CredentialBean {

    public String region;
    public String bucket;
    public Temp temp;


    /**
     * Non-static inner classes, so creating one with new requires an enclosing CredentialBean
     * instance.
     */
    public class Temp {
        public long startTime;
        public long expiredTime;
        public Credentials credentials;
    }

    public class Credentials {
        public String tmpSecretId;
        public String tmpSecretKey;
        public String sessionToken;
    }
}
