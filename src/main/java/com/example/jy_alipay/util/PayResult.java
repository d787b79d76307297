/*
 * Copies the resultStatus, result and memo entries of a payment result map into final fields; a
 * missing key leaves null.
 */
package com.example.jy_alipay.util;

import java.util.Map;

public class PayResult {
    public final String resultStatus;
    public final String result;
    public final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
