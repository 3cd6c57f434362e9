/*
 * Receives WeChat payment results via the shared WxApiHelper singleton and reports them app-wide.
 * onCreate passes its intent to the helper with this activity as handler and posts MessageEvent 68
 * on every creation. onResp handles only type 5 responses as PayResp. Success posts the order id
 * and reports the purchase; every error code ends in a toast and finish().
 */
package com.evmerel.xiangsi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.utils.AppLogger;

import fj.AppConstants;

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import p6.WxApiHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WxApiHelper.getInstance().handleIntent(getIntent(), this);

        EventBus.getDefault().post(new MessageEvent(68));
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other response type is ignored and does not finish the activity.
        if (5 == baseResp.getType()) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    AppLogger.e("微信支付回调:支付成功！");
                    // extData echoes the value attached to the payment request and is posted as
                    // the order id.
                    String orderId = ((PayResp) baseResp).extData;
                    EventBus.getDefault().post(new MessageEvent(1, orderId));

                    // These values come from static AppConstants fields, not from the response, so
                    // they must still describe this order when the callback runs.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);

                    finish();
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;

                default:
                    // Unlisted codes appear raw in the toast, e.g. -5 is shown as "错误码：-5".
                    Toast.makeText(this, "错误码：" + baseResp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }
}
