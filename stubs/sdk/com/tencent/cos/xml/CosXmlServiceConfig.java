// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml; not served by any registry here): only the members this app calls.
package com.tencent.cos.xml;

/**
 * Where the service is: its region.
 */
public class CosXmlServiceConfig {

    private final String region;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {
        private String region;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
