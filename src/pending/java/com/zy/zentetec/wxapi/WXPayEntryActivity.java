/*
 * Receives WeChat Pay results. onCreate gives the launch intent and this handler to WxApiHelper
 * and then posts event 68. onResp reacts only to type 5 responses: success posts the order's
 * extData and reports the purchase, every other code shows a toast, and every branch finishes the
 * activity.
 */
package com.zy.zentetec.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.wechat.WxApiHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.utils.AppLogger;

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import fj.AppConstants;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this activity as the handler, the helper can dispatch the result to onResp here.
        WxApiHelper.getInstance().handleIntent(getIntent(), this);
        // Sent on each creation, after dispatch, regardless of the result.
        EventBus.getDefault().post(new MessageEvent(68));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // pay response
        if (5 == resp.getType()) {
            // ERR_OK posts event 1 carrying extData. ERR_COMM and ERR_USER_CANCEL show fixed
            // messages, and any other code appears raw in the toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    AppLogger.e("微信支付回调:支付成功！");
                    PayResp payResp = (PayResp) resp;
                    String extData = payResp.extData;
                    EventBus.getDefault().post(new MessageEvent(1, extData));

                    // Reads order number, product name and amount from static AppConstants fields
                    // when the callback arrives, so these must describe the current order. The
                    // currency is always CNY.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);

                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(WXPayEntryActivity.this,
                            "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(WXPayEntryActivity.this,
                            "已取消", Toast.LENGTH_LONG).show();

                    finish();
                    break;
                default:
                    Toast.makeText(WXPayEntryActivity.this,
                            "错误码：" + resp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }


}
