package com.zy.pelsatec.devtools;

import android.app.Activity;

import com.zy.pelsatec.utils.AlipayHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay app, put in front of the Alipay SDK through the app's AlipayHelper
 * (AlipayStandIn.install(); the SDK's own classes stay as served and untouched). Alipay is a
 * billing service, so it answers "6001" (the user cancelled, nothing paid) - except when a test
 * itself sets answerPaid; then, like Alipay's notification to the merchant server, it tells the
 * backend stand-in that the order (out_trade_no of the order string) was paid, and answers "9000".
 */
public final class AlipayStandIn implements AlipayHelper.Payer {

    /** Test-only: the next payments are answered as paid. Reset it after the test. */
    public static volatile boolean answerPaid;
    /** The order strings the app handed over, last one last. */
    public static final java.util.List<String> orders = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Puts the stand-in in front of the Alipay SDK (undo with AlipayHelper.setPayer(null)). */
    public static void install() {
        orders.clear();
        AlipayHelper.setPayer(new AlipayStandIn());
    }

    @Override
    public Map<String, String> payV2(Activity activity, String orderInfo, boolean showLoading) {
        orders.add(orderInfo);
        System.out.println("  alipay stand-in asked to pay: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        String tradeNo = tradeNo(orderInfo);
        if (answerPaid && tradeNo != null
                && backend.PayRoutes.channelPaid(backend.BackendServer.running(), tradeNo)) {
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
            String text = URLDecoder.decode(orderInfo, "UTF-8");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(text);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
