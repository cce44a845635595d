// Stand-in for PayTask (com.alipay.sdk.app, Alipay SDK): billing is not rebuilt here; it is not the library.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * An Alipay payment. Billing is not rebuilt: every payment answers unpaid, as one the user did
 * not complete.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order {@code orderInfo}. Callers run it off the main thread.
     *
     * @param showLoading whether the payment would show a loading indicator (nothing is shown here)
     * @return the result map: resultStatus "6001" (the user did not complete the payment), memo,
     * and an empty result
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
