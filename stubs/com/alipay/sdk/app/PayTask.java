// Billing stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which is not served.
// No payment is ever made: every payment answers "cancelled by the user" (unpaid).
// Written from this project's callers (VipActivity) only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment of one order.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Always answers unpaid: resultStatus "6001" (cancelled), a memo and an empty result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
