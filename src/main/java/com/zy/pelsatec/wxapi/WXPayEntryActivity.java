/*
 * Receives WeChat Pay results through the shared WxApiHelper and turns them into app events and
 * toasts. onCreate hands the launch intent to the helper and also posts event 68. onResp acts only
 * on pay responses: success posts event 1 with the order's extData and reports the purchase, and
 * every other code shows a toast. Each pay outcome closes the activity.
 */
package com.zy.pelsatec.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.wechat.WxApiHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.utils.AppLogger;

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import fj.AppConstants;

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
    public void onResp(final BaseResp resp) {
        // Non-pay responses are ignored and do not finish the activity.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {
            switch (resp.errCode) {
                case 0:
                    AppLogger.e("微信支付回调:支付成功！");
                    // The cast holds because the type check above guarantees a pay response.
                    // extData is whatever was attached when the payment request was built.
                    PayResp payResp = (PayResp) resp;
                    String extData = payResp.extData;
                    EventBus.getDefault().post(new MessageEvent(1, extData));
                    // Order number, product name and amount come from static AppConstants fields,
                    // not from the response, so they report whatever those fields hold when this
                    // runs.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);
                    finish();
                    break;
                case -1:
                    Toast.makeText(this, "支付发生错误", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "已取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    // Any code other than 0, -1 or -2 is shown raw; for example, -3 displays
                    // "错误码：-3".
                    Toast.makeText(this, "错误码：" + resp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
