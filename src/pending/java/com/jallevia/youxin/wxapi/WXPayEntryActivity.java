/*
 * Receives WeChat Pay results. onCreate passes the launch intent and this handler to WxPayManager
 * and posts event 68. onResp turns a pay response into events, purchase reporting and toasts, then
 * closes the activity.
 */
package com.jallevia.youxin.wxapi;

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

import wxpay.WxPayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxPayManager.getInstance().handleIntent(getIntent(), this);
		// Event 68 is posted on every launch, without waiting for a payment result.
		EventBus.getDefault().post(new MessageEvent(68));
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only type 5, the SDK's pay command, is handled; errCode 0 is success, -1 an error and -2
		// a user cancel.
		if (5 == resp.getType()) {
			switch (resp.errCode) {
				case 0:
					AppLogger.e("微信支付回调:支付成功！");
					String data = ((PayResp) resp).extData;
					// The extData sent with the order comes back here and is forwarded in event 1.
					EventBus.getDefault().post(new MessageEvent(1, data));
					// 微信充值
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
					// Any other code is shown as a number in the toast, and the activity still
					// closes.
					Toast.makeText(this, "错误码：" + resp.errCode, Toast.LENGTH_LONG).show();
					this.finish();
					break;
			}
		}
	}
}
