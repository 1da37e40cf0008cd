// Stand-in for the Aliyun phone-number one-key login SDK (com.mobile.auth.gatewayauth; a vendor download, not served by any registry here): only the members this app calls.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * Look of the auth page. The builder only keeps the values it is given, under the setter's name
 * without "set".
 */
public class AuthUIConfig {

    private final Map<String, Object> mValues;

    private AuthUIConfig(Map<String, Object> values) {
        mValues = values;
    }

    public static class Builder {
        /**
         * Options that are never set are simply absent from this map, while the SDK's builder
         * starts from its own default look for every option left unset.
         */
        private final Map<String, Object> mValues = new HashMap<>();

        public Builder setAppPrivacyOne(String name, String url) {
            mValues.put("AppPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            mValues.put("AppPrivacyTwo", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            mValues.put("AppPrivacyColor", new int[]{baseColor, protocolColor});
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            mValues.put("NavHidden", hidden);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            mValues.put("LogoHidden", hidden);
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            mValues.put("SloganHidden", hidden);
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            mValues.put("SwitchAccHidden", hidden);
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            mValues.put("PrivacyState", checked);
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            mValues.put("CheckboxHidden", hidden);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            mValues.put("LogBtnToastHidden", hidden);
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            mValues.put("LightColor", lightColor);
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            mValues.put("UncheckedImgPath", path);
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            mValues.put("CheckedImgPath", path);
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            mValues.put("WebViewStatusBarColor", color);
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            mValues.put("WebNavTextSizeDp", size);
            return this;
        }

        public Builder setNumberSizeDp(int size) {
            mValues.put("NumberSizeDp", size);
            return this;
        }

        public Builder setNumberColor(int color) {
            mValues.put("NumberColor", color);
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            mValues.put("NumFieldOffsetY", offsetY);
            return this;
        }

        public Builder setPrivacyMargin(int margin) {
            mValues.put("PrivacyMargin", margin);
            return this;
        }

        public Builder setPrivacyBefore(String text) {
            mValues.put("PrivacyBefore", text);
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            mValues.put("AuthPageActIn", new String[]{enterAnim, exitAnim});
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            mValues.put("AuthPageActOut", new String[]{enterAnim, exitAnim});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            mValues.put("VendorPrivacyPrefix", prefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            mValues.put("VendorPrivacySuffix", suffix);
            return this;
        }

        public Builder setLogoImgPath(String path) {
            mValues.put("LogoImgPath", path);
            return this;
        }

        public Builder setLogBtnText(String text) {
            mValues.put("LogBtnText", text);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int size) {
            mValues.put("LogBtnTextSizeDp", size);
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            mValues.put("LogBtnHeight", height);
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            mValues.put("LogBtnOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int margin) {
            mValues.put("LogBtnMarginLeftAndRight", margin);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            mValues.put("LogBtnBackgroundPath", path);
            return this;
        }

        public Builder setDialogWidth(int width) {
            mValues.put("DialogWidth", width);
            return this;
        }

        public Builder setDialogHeight(int height) {
            mValues.put("DialogHeight", height);
            return this;
        }

        public Builder setDialogBottom(boolean bottom) {
            mValues.put("DialogBottom", bottom);
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            mValues.put("ScreenOrientation", orientation);
            return this;
        }

        /**
         * Nothing reads these values back, so no look is applied to any page here, unlike the SDK,
         * where the config handed to its auth helper styles the page it shows.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(mValues);
        }
    }
}
