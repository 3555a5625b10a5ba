package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK (not served by Maven Central). Alipay's billing service cannot be
 * reached from here, so every payment answers "not paid" (resultStatus "4000").
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付未完成：此环境无法使用支付宝支付服务");
        result.put("result", "");
        return result;
    }
}
