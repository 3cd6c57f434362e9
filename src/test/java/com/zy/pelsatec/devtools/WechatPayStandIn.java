package com.zy.pelsatec.devtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Shadows;

/**
 * Plays WeChat Pay for a pay request the app sent: WeChat Pay is a billing service, so it answers
 * "cancelled" (ERR_USER_CANCEL, nothing paid) - except when a test itself sets answerPaid; then it
 * first tells the backend stand-in that the prepay order was paid (WeChat's notification to the
 * merchant server) and answers ERR_OK. The answer goes through WeChat's message channel to the app's
 * .wxapi.WXPayEntryActivity, which is then started.
 */
public final class WechatPayStandIn {

    /** Test-only: the next payments are answered as paid. Reset it after the test. */
    public static volatile boolean answerPaid;

    private WechatPayStandIn() {
    }

    /** The pay request the app sent to WeChat last (its extras), or null when it sent none. */
    public static Bundle lastRequest(Activity activity) {
        Bundle found = null;
        Intent i = Screens.lastOutside; // the start command saw it go out to WeChat
        if (i != null && i.getExtras() != null && i.getExtras().containsKey("_wxapi_payreq_prepayid")) {
            found = i.getExtras();
            Screens.lastOutside = null;
        }
        while ((i = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            if (i.getExtras() != null && i.getExtras().containsKey("_wxapi_payreq_prepayid")) found = i.getExtras();
        }
        while ((i = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (i.getExtras() != null && i.getExtras().containsKey("_wxapi_payreq_prepayid")) found = i.getExtras();
        }
        return found;
    }

    /** Answers the app's last pay request; returns the app's WXPayEntryActivity (null: no request). */
    public static Activity answer(Activity activity) throws ClassNotFoundException {
        Bundle req = lastRequest(activity);
        if (req == null) return null;
        String prepayId = req.getString("_wxapi_payreq_prepayid");
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.extData = req.getString("_wxapi_payreq_extdata");
        if (answerPaid && backend.PayRoutes.channelPaid(backend.BackendServer.running(), prepayId)) {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its messages
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        android.content.Context wechat = new android.content.ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        System.out.println("  wechat pay answer (errCode " + resp.errCode + ") sent: " + MMessageActV2.send(wechat, args));
        return Screens.next(activity);
    }
}
