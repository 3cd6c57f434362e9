// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): the served SDK cannot run
// here (no Alipay app on the device; Robolectric cannot instrument its classes). Only what the app
// calls: new PayTask(activity).payV2(orderInfo, showLoading). Alipay is a billing service, so it
// answers "6001" (the user cancelled, nothing paid) - except after a test's own answerPaid(true); then,
// like Alipay's notification to the merchant server, it tells the backend stand-in that the order
// (out_trade_no of the order string) was paid, and answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test-only: the next payments are answered as paid (true) or cancelled (false, the default). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        System.out.println("  alipay asked to pay: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        String tradeNo = tradeNo(orderInfo);
        if (paid && tradeNo != null && backend.PayRoutes.channelPaid(backend.BackendServer.running(), tradeNo)) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\"" + tradeNo + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    private static String tradeNo(String orderInfo) {
        try {
            Matcher m = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(URLDecoder.decode(orderInfo, "UTF-8"));
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
