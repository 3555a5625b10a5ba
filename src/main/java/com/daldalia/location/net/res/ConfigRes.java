package com.daldalia.location.net.res;

import java.util.Map;

/**
 * Data of findConfig: the app's settings by name, e.g. "isVerification".
 */
public class ConfigRes {
    private Map<String, String> resultMap;

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }
}
