/*
 * Receives WeChat pay results. onCreate hands the launching intent to WxPayCallbackRouter with
 * this activity as handler, and posts event 68. onResp acts only on type 5, the pay response.
 * Every errCode closes the activity, and 0 alone posts event 1 with the PayResp extData and
 * reports the purchase.
 */
package com.zy.yilian.wxapi;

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

import wxpay.WxPayCallbackRouter;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WxPayCallbackRouter.getInstance().handleIntent(getIntent(), this);
		// Posted on every creation, regardless of the pay outcome.
		EventBus.getDefault().post(new MessageEvent(68));
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Any other response type is ignored and the activity stays open.
		if (baseResp.getType() == 5) {//ConstantsAPI.COMMAND_PAY_BY_WX
			switch (baseResp.errCode) {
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
					String extData = ((PayResp) baseResp).extData;
					EventBus.getDefault().post(new MessageEvent(1,extData));
					// Order number, product name and amount are static AppConstants fields, so
					// they must be filled before the payment starts; the currency is always CNY.
					AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY",
							AppConstants.payAmount);
					finish();
					break;
				default:
					// Codes other than 0, -1 and -2 are shown as the raw number, for example
					// "错误码：-5".
					Toast.makeText(this, "错误码：" + baseResp.errCode, Toast.LENGTH_LONG).show();
					finish();
					break;
			}
		}
	}
}
