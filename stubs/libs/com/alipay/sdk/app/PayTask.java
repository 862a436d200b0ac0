// Stand-in for the Alipay SDK's PayTask, written for this project from the app's callers.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * No payment service is reachable from this build, so nothing is ever paid: pay() always answers
 * resultStatus 6001 (not paid, cancelled) and echoes the order info in result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Called on a worker thread, like the real blocking call. showLoading is ignored, as no
     * cashier screen is shown.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String order = orderInfo == null ? "" : orderInfo;
        return "resultStatus={6001};memo={未支付};result={" + order + "}";
    }
}
