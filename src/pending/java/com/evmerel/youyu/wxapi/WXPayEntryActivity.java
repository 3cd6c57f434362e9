/*
 * Receives the WeChat Pay result after the payment screen returns and turns it into app feedback.
 * onCreate passes the launching intent to the shared WechatPayHandler with this activity as the
 * event handler, then posts event 68. On success, the extData string from the pay request is
 * posted as event 1 and the purchase is reported from values held in AppConstants. Cancel, general
 * error and other codes each show a toast, and every pay result closes the screen.
 */
package com.evmerel.youyu.wxapi;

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

import q6.WechatPayHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatPayHandler.getInstance().handleIntent(getIntent(), this);
        // Event 68 is posted right after the intent is handed over, whatever the pay result turns
        // out to be.
        EventBus.getDefault().post(new MessageEvent(68));
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses that are not payments are ignored and leave the activity open.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType()) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    AppLogger.e("微信支付回调:支付成功！");
                    String extData = ((PayResp) baseResp).extData;
                    EventBus.getDefault().post(new MessageEvent(1, extData));
                    // AppConstants.orderNo, productName and payAmount are read statically here, so
                    // they must be set before payment starts; the currency is fixed to CNY.
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName,"CNY",AppConstants.payAmount);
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
                    // Any code other than OK, cancel and ERR_COMM is shown as its raw number.
                    Toast.makeText(this, "错误码：" + baseResp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }
}
