/*
 * Copies the two fields out of the payment result map; a null map leaves both fields null.
 */
package com.daldalia.location.utils;

import java.util.Map;

/**
 * The result map that Alipay's payV2 returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A key absent from the map likewise leaves its field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
