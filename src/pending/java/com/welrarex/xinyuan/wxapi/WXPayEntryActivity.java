/*
 * Handles the WeChat payment result. The intent goes to a shared dispatcher, which calls back
 * onResp. The outcome is shown as a toast, or on success posted over EventBus with the full SDK
 * response attached and reported to the ad SDK, before the activity closes.
 */
package com.welrarex.xinyuan.wxapi;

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

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import wechat.WxApiDispatcher;

import fj.AppConstants;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiDispatcher.getInstance().handleIntent(getIntent(), this);
        // Posted on every creation, whatever the payment outcome.
        EventBus.getDefault().post(new MessageEvent(68));
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment results are handled; any other type leaves the activity open.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {

            switch (resp.errCode) {
                case -1:
                    Toast.makeText(this, "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 0:
                    AppLogger.e("微信支付回调:支付成功！");
                    PayResp payResp = (PayResp) resp;
                    String devInfo = payResp.extData;
                    // The event carries extData as its string and the whole PayResp as its object
                    // value, so subscribers can read more than extData.
                    MessageEvent weChatMessageEvent = new MessageEvent(1, devInfo);
                    weChatMessageEvent.setObjValue(payResp);
                    EventBus.getDefault().post(weChatMessageEvent);
                    // The report reads orderNo, productName and payAmount from shared static
                    // fields, so it reflects whichever order they hold now.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName,"CNY", AppConstants.payAmount);
                    finish();
                    break;
                default:
                    Toast.makeText(this, "错误码：" + resp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

}
