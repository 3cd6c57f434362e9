/*
 * Receives WeChat Pay results and turns them into toasts, an event-bus post and a purchase report.
 * onCreate hands the launch intent and this activity to CallStateHelper, then posts event 68 at
 * once, before any result is handled. onResp acts only on pay-type responses, where -2, -1 and 0
 * are the SDK's cancel, common error and success codes. Every pay result finishes the activity.
 */
package com.syvadex.qingsi.wxapi;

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

import helper.CallStateHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallStateHelper.getInstance().handleIntent(getIntent(), this);

        // Posted on each creation, whatever result follows.
        EventBus.getDefault().post(new MessageEvent(68));
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {
            switch (resp.errCode) {
                case -2:
                    //取消
                    Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -1:
                    //错误
                    Toast.makeText(this, "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 0:
                    AppLogger.e("微信支付回调:" + "支付成功！");
                    // The cast holds because the type check limits this branch to pay responses;
                    // extData is the string attached when the payment was started.
                    String extraData = ((PayResp) resp).extData;
                    EventBus.getDefault().post(new MessageEvent(1, extraData));
                    // Reports whatever order number, product name and amount the shared
                    // AppConstants fields hold when the result arrives, in CNY.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);
                    //成功
                    finish();
                    break;
                default:
                    //其他
                    Toast.makeText(this, "错误码：" + resp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }
}
