/*
 * Receives WeChat Pay results. onCreate passes the intent to the WxPayHandler singleton along with
 * this activity, then posts event 68 whatever the result. onResp acts only on type 5, the SDK's
 * pay command. An errCode of 0 posts event 1 with extData and reports the purchase, -1 and -2 show
 * fixed toasts, any other code shows its number, and each case finishes.
 */
package com.evmerel.mini.wxapi;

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

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import n6.WxPayHandler;

import fj.AppConstants;

/**
 * 微信支付回调
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WxPayHandler.getInstance().handleIntent(getIntent(),this);
            EventBus.getDefault().post(new MessageEvent(68));
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (5 == baseResp.getType()) {
            switch (baseResp.errCode) {
                case 0:
                    AppLogger.e("微信支付回调:支付成功！");
                    // The cast holds because type 5 responses are PayResp; extData is the string
                    // the app attached to its pay request.
                    String extData=((PayResp)baseResp).extData;
                    EventBus.getDefault().post(new MessageEvent(1,extData));

                    //微信支付 提交上游支付数据
                    AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);

                    // The purchase report above reads the static AppConstants order fields, so
                    // they must already hold this order's values.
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
                    Toast.makeText(this, "错误码：" + baseResp.errCode, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

    /**
     * Only calls super and adds no behavior of its own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
