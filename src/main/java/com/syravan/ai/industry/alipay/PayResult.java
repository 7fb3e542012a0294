package com.syravan.ai.industry.alipay;

import java.util.Map;

/**
 * Alipay's answer to payV2: resultStatus "9000" is paid, "8000" still being confirmed, anything
 * else not paid.
 */
public class PayResult {

    private final String resultStatus;

    public PayResult(Map<String, String> result) {
        resultStatus = result == null ? null : result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
