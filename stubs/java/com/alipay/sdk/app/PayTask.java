// Stand-in for Alipay's payment SDK (com.alipay.sdk:alipaysdk-android, not served by the registry
// here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's pay call. There is no Alipay here to pay with, so every order stays unpaid and the
 * answer is the SDK's "user cancelled" result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers in the SDK's result shape: resultStatus ("9000" paid, "6001" cancelled by the
     * user), result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
