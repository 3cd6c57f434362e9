package com.zy.pelsatec.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands a signed Alipay order string to the Alipay SDK (PayTask.payV2) and returns its result map
 * (resultStatus "9000" paid, "6001" cancelled, others failed). Blocks until the Alipay flow ends, so
 * call it off the main thread. The payer can be put in front of the SDK by a stand-in (used by the
 * tests, where no Alipay is on the device).
 */
public final class AlipayHelper {

    public interface Payer {
        Map<String, String> payV2(Activity activity, String orderInfo, boolean showLoading);
    }

    private static final Payer SDK = (activity, orderInfo, showLoading) ->
            new PayTask(activity).payV2(orderInfo, showLoading);

    private static volatile Payer payer = SDK;

    private AlipayHelper() {
    }

    /** Puts payer in front of the Alipay SDK; null goes back to the SDK. */
    public static void setPayer(Payer p) {
        payer = p == null ? SDK : p;
    }

    public static Map<String, String> payV2(Activity activity, String orderInfo, boolean showLoading) {
        return payer.payV2(activity, orderInfo, showLoading);
    }
}
