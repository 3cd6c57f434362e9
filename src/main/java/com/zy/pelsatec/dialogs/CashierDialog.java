/*
 * Runs the payment for one recharge config. onCreate attaches a RechargePresenter with this popup
 * as its view and wires the pay-type rows and buttons. onPayClick asks the presenter to create the
 * order, and the presenter answers through onPayOrderCreated with a response whose type matches
 * the pay type. The Alipay path pulls the order number out of the order string, stores it in
 * AppConstants and pays off the main thread. The WeChat path fills a PayInfo from the order and
 * hands it to WxApiHelper. AppConstants.orderNo and payAmount carry the order details on to the
 * purchase report.
 */
package com.zy.pelsatec.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.wechat.PayInfo;
import app.wechat.WxApiHelper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.AliPayResponse;
import com.zy.pelsatec.model.responseBean.PayResult;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.model.responseBean.WxPayResponse;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.utils.AsyncRunner;
import com.zy.pelsatec.utils.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import fj.AppConstants;
import mj.AdSdkManager;
import recharge.RechargePresenter;
import recharge.RechargeView;

/**
 * Pays one recharge config (a first-charge gift bag) of the given money: the user picks Alipay or
 * WeChat Pay and pays. setMoney and setRechargeConfigId must be called before it is shown. A paid
 * Alipay order posts MessageEvent(1), the event the recharge sheet treats as a successful
 * recharge; a WeChat payment reports through the WeChat pay callback screen.
 * getContext() must be a FragmentActivity.
 */
public class CashierDialog extends BottomPopupView implements RechargeView {

    private String money;
    private int rechargeConfigId;
    /** 1 Alipay, 2 WeChat Pay. */
    private int payType = 1;
    private RechargePresenter presenter;
    private ImageView aliPayCheck;
    private ImageView wxPayCheck;

    public CashierDialog(@NonNull Context context) {
        super(context);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRechargeConfigId(int rechargeConfigId) {
        this.rechargeConfigId = rechargeConfigId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cashier;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        presenter = new RechargePresenter();
        presenter.onAttach(this);
        TextView moneyText = findViewById(R.id.tv_cashier_money);
        moneyText.setText(String.format("¥%s", money));
        aliPayCheck = findViewById(R.id.iv_cashier_alipay_check);
        wxPayCheck = findViewById(R.id.iv_cashier_wxpay_check);
        findViewById(R.id.ll_cashier_alipay).setOnClickListener(v -> selectPayType(1));
        findViewById(R.id.ll_cashier_wxpay).setOnClickListener(v -> selectPayType(2));
        findViewById(R.id.iv_cashier_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cashier_pay).setOnClickListener(v -> onPayClick());
        // Draws the check marks for the stored type, which is Alipay by default.
        selectPayType(payType);
    }

    private void selectPayType(int type) {
        payType = type;
        aliPayCheck.setImageResource(type == 1 ? R.drawable.recharge_ic_checked : R.drawable.recharge_ic_unchecked);
        wxPayCheck.setImageResource(type == 2 ? R.drawable.recharge_ic_checked : R.drawable.recharge_ic_unchecked);
    }

    private void onPayClick() {
        // The install check runs before the money check, so a missing WeChat is reported first.
        if (payType == 2 && !WxApiHelper.getInstance().isWxInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }
        // An empty or null money stops here. Otherwise money must parse as a float below; for
        // example, "30.00" gives 30.0.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.toastShortMessage("请选择商品");
            return;
        }
        // Read by the purchase report once the payment succeeds.
        AppConstants.payAmount = Float.parseFloat(money);
        // A gift bag takes no voucher; the sheet's scene is not known here.
        presenter.createOrder((FragmentActivity) getContext(), rechargeConfigId, payType, 0, null);
    }

    /**
     * The payType parameter shadows the field, so the branch follows the value the presenter
     * passes, not the current selection.
     */
    @Override
    public void onPayOrderCreated(BaseResponse response, int payType) {
        if (payType == 1) {
            AliPayResponse aliPayResponse = (AliPayResponse) response;
            String orderInfo = aliPayResponse.getOrderInfo();
            // The order string arrives percent-encoded: the order number sits between these marks.
            String start = "out_trade_no%22%3A%22";
            String end = "%22%2C%22subject";
            // Example: an order string containing out_trade_no%22%3A%22ABC123%22%2C%22subject
            // gives orderNo "ABC123". If either mark is missing, orderNo is reset to empty rather
            // than keeping the previous order's number.
            if (orderInfo.indexOf(start) >= 0 && orderInfo.indexOf(end) >= 0) {
                AppConstants.orderNo = orderInfo.substring(orderInfo.indexOf(start) + start.length(), orderInfo.indexOf(end));
            } else {
                AppConstants.orderNo = "";
            }
            // The popup stays open during the Alipay flow; payWithAlipay closes it only on
            // success.
            AsyncRunner.execute(() -> payWithAlipay(orderInfo));
        } else if (payType == 2) {
            WxPayResponse.OrderInfoBean bean = ((WxPayResponse) response).getOrderInfoBean();
            AppConstants.orderNo = bean.getOutTradeNo();
            PayInfo payInfo = new PayInfo();
            payInfo.setAppId(bean.getAppid());
            payInfo.setNonceStr(bean.getNonceStr());
            payInfo.setPrepayId(bean.getPrepayId());
            payInfo.setPartnerId(bean.getPartnerid());
            payInfo.setSign(bean.getPaySign());
            payInfo.setTimeStamp(bean.getTimeStamp());
            payInfo.setPackageValue(bean.getPackageX());
            WxApiHelper.getInstance().sendPay(payInfo);
            // This popup closes as soon as the pay request is sent, so it never sees the outcome.
            dismiss();
        }
    }

    /** payV2 blocks until the Alipay flow ends, so this runs on AsyncRunner's thread. */
    private void payWithAlipay(String orderInfo) {
        // PayTask needs getContext() cast to Activity, which holds because this popup requires a
        // FragmentActivity.
        PayTask alipay = new PayTask((Activity) getContext());
        PayResult payResult = new PayResult(alipay.payV2(orderInfo, true));
        String resultStatus = payResult.getResultStatus();
        // On "9000" the purchase is reported with the stored order number, product name and
        // payAmount in CNY. Then, on the UI thread, the popup closes before the event is posted.
        if (TextUtils.equals(resultStatus, "9000")) {
            AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);
            ThreadUtils.runOnUiThread(() -> {
                dismiss();
                EventBus.getDefault().post(new MessageEvent(1));
            });
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // "6001" shows the canceled notice and every other status shows the failed notice; in
            // both cases this popup stays open.
            ThreadUtils.runOnUiThread(RechargeBottomDialog::showRechargeCanceled);
        } else {
            ThreadUtils.runOnUiThread(RechargeBottomDialog::showRechargeFailed);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }

    /**
     * The cashier loads no recharge list and offers no reload, so these callbacks do nothing.
     */
    @Override
    public void onRechargeInfoLoaded(RechargeResponse response) {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onReloadRequested() {
    }
}
