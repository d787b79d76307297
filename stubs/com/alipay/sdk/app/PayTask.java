// Stand-in for Alipay's payment: it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Always answers 6001 without opening Alipay; showLoading is ignored.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return Map.of("resultStatus", "6001", "memo", EnvUtils.env + " " + orderInfo);
    }
}
