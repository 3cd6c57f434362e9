/*
 * Processes WeChat Pay results. onCreate hands the launch intent with this handler to PayManager
 * and posts event 68. onResp reacts to pay responses with events, a preference cleanup, purchase
 * reporting and toasts, then finishes.
 */
package com.jallevia.zentetec.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.pelsatec.utils.AppLogger;

import app.storage.DatabasePreferences;

import fj.AppConstants;

import org.greenrobot.eventbus.EventBus;

import mj.AdSdkManager;

import payment.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.getInstance().handleIntent(getIntent(), this);
		// Posted on every launch, before any result is known.
		EventBus.getDefault().post(new MessageEvent(68));
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only the pay command, type 5, is handled; errCode 0 is success, -1 an error and -2 a
		// cancel.
		if (5 == resp.getType()) {
			switch (resp.errCode) {
				case 0:
					AppLogger.e("微信支付回调:支付成功！");
					String data = ((PayResp) resp).extData;
					// extData attached to the order is returned here and forwarded in event 1.
					EventBus.getDefault().post(new MessageEvent(1, data));
					// 微信充值
					DatabasePreferences.getSharedInstance().remove("sp_chat_limit_recharge_" + UserInfo.getInstance().getUserId());
					// The order number, product name and amount come from static AppConstants
					// fields, which must still hold this order; the currency is always CNY.
					AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);
					finish();
					break;
				case -1:
					ToastUtils.showShort("支付发生错误");
					finish();
					break;
				case -2:
					ToastUtils.showShort("充值取消");
					finish();
					break;
				default:
					// Unmatched codes show their number in a toast before finishing.
					ToastUtils.showShort("错误码：" + resp.errCode);
					this.finish();
					break;
			}
		}
	}
}
