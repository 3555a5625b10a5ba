/*
 * Models the login reply, which is stored as a JSON string and read back through APPConfig, so the
 * field names must keep matching the server's JSON for the stored copy to parse. The user bean
 * carries the session token, the server switches in ConfigBean, the membership expiry in
 * ProductFeatureBean and a string map. Any nested object missing from the reply stays null.
 */
package com.daldalia.location.net.res;

import java.util.Map;

/**
 * Data of the login call; stored as JSON under "logininfo" and read back by APPConfig.
 */
public class LoginRes {
    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVoBean userVo) {
        this.userVo = userVo;
    }

    /**
     * The logged-in user; map holds extra settings such as "isPayPrompt".
     */
    public static class UserVoBean {
        private String token;
        private String username;
        private ConfigBean config;
        /**
         * Values are strings even for flags, so callers compare text, not numbers. The map itself
         * is null when the reply has no such field.
         */
        private Map<String, String> map;
        private ProductFeatureBean productFeature;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public void setMap(Map<String, String> map) {
            this.map = map;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        public void setProductFeature(ProductFeatureBean productFeature) {
            this.productFeature = productFeature;
        }

        /**
         * Switches from the server: isCharge, isAlipay and isWchat are 1 for on.
         */
        public static class ConfigBean {
            /**
             * Plain ints rather than booleans. A field missing from the reply leaves 0, which is
             * not the on value.
             */
            private int isCharge;
            private int isAlipay;
            private int isWchat;
            /**
             * Has only getters, so the value comes solely from the parsed reply.
             */
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(int isCharge) {
                this.isCharge = isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public void setIsAlipay(int isAlipay) {
                this.isAlipay = isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        /**
         * The membership; expireTime in ms since the epoch.
         */
        public static class ProductFeatureBean {
            /**
             * Stays 0 when the reply lacks it, which is earlier than any current time. For
             * example, expireTime > System.currentTimeMillis() holds only while the membership
             * runs.
             */
            private long expireTime;

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }
        }
    }
}
