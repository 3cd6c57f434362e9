/*
 * Handles WeChat payment results. onCreate passes the launch intent to PayManager with this
 * activity as the event handler, then onResp acts only on pay-type responses. Success forwards
 * extData on the event bus and reports the purchase, while an error, a cancel or any other code
 * shows a toast instead.
 */
package com.syvadex.yixin.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.utils.AppLogger;

import fj.AppConstants;

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import pay.PayManager;

/**
 * The WeChat SDK looks for the pay callback activity by this class name inside the wxapi package,
 * so both must stay as they are.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理来自微信的响应
        PayManager.getInstance().handleIntent(getIntent(), this);
        // Event 68 is posted on every creation, before and whatever the payment result.
        EventBus.getDefault().post(new MessageEvent(68));
    }

    /**
     * Requests sent from WeChat are ignored here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * A response of any type other than COMMAND_PAY_BY_WX does nothing, and the activity stays
     * open.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //判断是否为支付操作的回调
        if (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType()) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The purchase report below reads the order number, product name and amount
                    // from AppConstants, not from the response.
                    AppLogger.e("微信支付回调:支付成功！");
                    // The cast holds because the type is COMMAND_PAY_BY_WX. extData is forwarded
                    // unchanged with event 1.
                    String payLoad = ((PayResp) baseResp).extData;

                    // 1. 发送自定义事件通知支付成功
                    EventBus.getDefault().post(new MessageEvent(1, payLoad));

                    // 2. 上报支付
                    AdSdkManager.getInstance().reportPurchase(
                            AppConstants.orderNo,
                            AppConstants.productName,
                            "CNY",            // 币种
                            AppConstants.payAmount
                    );

                    finish();
                    break;
                // ERR_COMM is the SDK's general error code, while ERR_USER_CANCEL marks the user
                // backing out.
                case BaseResp.ErrCode.ERR_COMM://支付失败
                    Toast.makeText(this, "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消支付
                    Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // Any other error code is shown raw. Every branch finishes the activity.
                default:
                    Toast.makeText(this, "错误码：" + baseResp.errCode, Toast.LENGTH_LONG).show();
                    finish();
            }
        }
    }
}
