/*
 * Shows a bottom sheet where the user picks a diamond package, a payment method and an optional
 * voucher, then pays through Alipay or WeChat. onCreate builds the views, registers with EventBus
 * and asks RechargePresenter for data, which comes back through onRechargeInfoLoaded or
 * onLoadFailed, and later through onPayOrderCreated once an order exists. Alipay is paid on a
 * worker thread in handlePayResult, and payment completion and voucher selections arrive as
 * MessageEvent posts in onMessageEvent. payType, selectedConfig, selectedVoucher and voucherUsable
 * are shared by the price and voucher display methods, while the order number and amount sit in
 * AppConstants between ordering and reporting.
 */
package com.zy.pelsatec.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wechat.PayInfo;
import app.wechat.WxApiHelper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.responseBean.AliPayResponse;
import com.zy.pelsatec.model.responseBean.Knapsack;
import com.zy.pelsatec.model.responseBean.PayResult;
import com.zy.pelsatec.model.responseBean.RechargeResponse;
import com.zy.pelsatec.model.responseBean.WxPayResponse;
import com.zy.pelsatec.network.WebUrls;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;
import com.zy.pelsatec.ui.daily.DailyTaskActivity;
import com.zy.pelsatec.ui.mine.recharge.FirstChargeAdapter;
import com.zy.pelsatec.ui.mine.recharge.RechargeDialogAdapter;
import com.zy.pelsatec.ui.mine.recharge.RechargeDialogTypeAdapter;
import com.zy.pelsatec.ui.mine.web.WebActivity;
import com.zy.pelsatec.utils.AppLogger;
import com.zy.pelsatec.utils.AsyncRunner;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PointReporter;
import com.zy.pelsatec.utils.ThreadUtils;
import com.zy.pelsatec.widgets.BannerView;

import com.zy.gamlib.base.utils.LogUtils2;

import fj.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import recharge.RechargePresenter;
import recharge.RechargeView;

import mj.AdSdkManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog is its own RechargeView, so the presenter drives it directly through the overridden
 * callbacks below; several of those callbacks have empty bodies.
 */
public class RechargeBottomDialog extends BottomPopupView implements RechargeView {

    public ProgressBar progressBar;
    public TextView retryText;
    public RecyclerView recyclerView;
    public RechargeDialogAdapter rechargeAdapter;
    public RecyclerView typeRecycler;
    public RechargeDialogTypeAdapter typeAdapter;
    /**
     * Stays 0 until a method is chosen, which onRechargeClick rejects. It is 2 when the chosen
     * type's name contains "微信" and 1 otherwise, and onPayOrderCreated treats 1 as Alipay and 2 as
     * WeChat.
     */
    public int payType;
    public TextView agreementText1;
    public TextView agreementText2;
    public RecyclerView priceRecycler;
    public FirstChargeAdapter firstChargeAdapter;
    public ConstraintLayout chargeLayout;
    public ConstraintLayout giftLayout;
    public TextView goMoreButton;
    public Context hostContext;
    public ImageView faqImage;
    public ImageView closeImage;
    public TextView presentedText;
    public TextView balanceText;
    public TextView lackText;
    public TextView titleText;
    public BannerView bannerView;
    public View emptyView;
    /**
     * Diamonds the caller needs; passed to the presenter on every load and sent as the "num"
     * tracking value.
     */
    public int requireDiamond;
    /**
     * Passed to loadRechargeInfo and createOrder and sent as the "source" tracking value; like
     * requireDiamond it must be set before onCreate runs.
     */
    public String scene;
    public RechargePresenter presenter;
    /**
     * Last loaded response; onMessageEvent searches its knapsack list to resolve a voucher id, so
     * it stays null until the first successful load.
     */
    public RechargeResponse rechargeResponse;
    /**
     * Voucher count from the last type 124 event, shown only while no voucher is selected.
     */
    public int voucherCount;
    public TextView rechargeButton;
    /**
     * Package last picked in the price list; updateVoucherState and updatePriceText read it, and
     * only onConfigSelected assigns it.
     */
    public RechargeResponse.RechargeConfigListBean selectedConfig;
    public ConstraintLayout voucherLayout;
    public ImageView voucherImage;
    public TextView voucherName;
    public TextView voucherTime;
    /**
     * True when the loaded knapsack list has entries; when false, updateVoucherState does nothing
     * and the price ignores vouchers.
     */
    public boolean hasVoucher;
    /**
     * Preselected as the first knapsack entry and replaced by type 124 events; its id is sent to
     * createOrder only while voucherUsable is true.
     */
    public Knapsack selectedVoucher;
    /**
     * Whether selectedVoucher fits the selected package's price, recomputed by updateVoucherState
     * each time either one changes.
     */
    public boolean voucherUsable;
    /**
     * Acts as the agreement consent: onRechargeClick refuses to order while it is unchecked.
     */
    public CheckBox neverRemindBox;
    /**
     * Shared parameters for each show event sent through PointReporter, filled in onCreate.
     */
    public ArrayMap<String, Object> trackParams = new ArrayMap<>();

    /**
     * hostContext keeps the constructor context; onVoucherClick starts the web page with it, while
     * the other methods use getContext().
     */
    public RechargeBottomDialog(@NonNull Context context) {
        super(context);
        this.hostContext = context;
    }


    /**
     * Posted to the UI thread from handlePayResult.
     */
    private void showRechargeSuccess() {
        ToastUtils.showShort("充值成功");
        dismiss();
    }

    /**
     * Runs on a worker thread from startAlipayPay because payV2 blocks until the Alipay flow ends;
     * the context must be an Activity for the cast, and all UI work is posted back through
     * ThreadUtils.
     */
    private void handlePayResult(String orderInfo) {
        PayTask alipay = new PayTask((Activity) getContext());
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // resultStatus 为 "9000" 代表支付成功，"6001" 代表支付取消
        if (TextUtils.equals(resultStatus, "9000")) {
            AppLogger.e("/支付成功/" + payResult);
            // Reports with the order number, product name and amount that onPayOrderCreated and
            // onRechargeClick stored globally.
            AdSdkManager.getInstance().reportPurchase(AppConstants.orderNo, AppConstants.productName, "CNY", AppConstants.payAmount);
            ThreadUtils.runOnUiThread(this::showRechargeSuccess);
            // This dialog also receives the type 1 event in onMessageEvent, which then asks the
            // presenter to query the payment result.
            EventBus.getDefault().post(new MessageEvent(1));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ThreadUtils.runOnUiThread(RechargeBottomDialog::showRechargeCanceled);

        } else {
            AppLogger.e("/支付失败/" + payResult);
            ThreadUtils.runOnUiThread(RechargeBottomDialog::showRechargeFailed);
        }
    }

    /**
     * Static so it can be posted as a method reference from the worker thread without touching
     * dialog state.
     */
    public static void showRechargeCanceled() {
        ToastUtils.showShort("充值取消");
    }

    public static void showRechargeFailed() {
        ToastUtils.showShort("充值失败");
    }

    /**
     * Must run before bindListeners and the first load, since it creates the presenter and every
     * adapter those steps use.
     */
    public void initView() {
        presenter = new RechargePresenter();
        presenter.onAttach(this);
        voucherLayout = findViewById(R.id.ll_voucher);
        voucherImage = findViewById(R.id.iv_voucher);
        voucherName = findViewById(R.id.tv_voucher_name);
        voucherTime = findViewById(R.id.tv_voucher_time);
        rechargeButton = findViewById(R.id.recharge_btn);
        progressBar = findViewById(R.id.progressBar);
        retryText = findViewById(R.id.tv_request);
        recyclerView = findViewById(R.id.recyclerView);
        typeRecycler = findViewById(R.id.recharge_type_rcv);
        agreementText1 = findViewById(R.id.agreement_text1);
        agreementText2 = findViewById(R.id.agreement_text2);
        priceRecycler = findViewById(R.id.price_rcv);
        chargeLayout = findViewById(R.id.charge_cl);
        giftLayout = findViewById(R.id.charge_gift_cl);
        goMoreButton = findViewById(R.id.go_more_recharge_btn);
        faqImage = findViewById(R.id.faq_iv);
        closeImage = findViewById(R.id.close3_iv);
        neverRemindBox = findViewById(R.id.never_remind_cb);
        presentedText = findViewById(R.id.tv_presented);
        balanceText = findViewById(R.id.tv_balance);
        lackText = findViewById(R.id.tv_lack);
        titleText = findViewById(R.id.tv_title);
        bannerView = findViewById(R.id.bannerView);
        emptyView = findViewById(R.id.v_empty);
        rechargeAdapter = new RechargeDialogAdapter(getContext());
        // Horizontal row of recharge packages.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rechargeAdapter);
        // Adds 9dp before the first item and after the last so the row has edge padding without
        // gaps between items; a single item gets both sides.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int last = state.getItemCount() - 1;
                if (pos == 0) {
                    outRect.left = ConvertUtils.dp2px(9);
                } else {
                    outRect.left = 0;
                }
                if (pos == last) {
                    outRect.right = ConvertUtils.dp2px(9);
                } else {
                    outRect.right = 0;
                }
            }
        });
        typeAdapter = new RechargeDialogTypeAdapter();
        // Payment methods are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        typeRecycler.setLayoutManager(gridLayoutManager);
        typeRecycler.setAdapter(typeAdapter);
        firstChargeAdapter = new FirstChargeAdapter();
        // Vertical list of first-charge gift bags, shown inside giftLayout.
        LinearLayoutManager giftLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        priceRecycler.setLayoutManager(giftLayoutManager);
        priceRecycler.setAdapter(firstChargeAdapter);
    }

    /**
     * Called after initView; each listener routes to a private handler below.
     */
    public void bindListeners() {
        typeAdapter.setOnItemClickListener(this::onPayTypeSelected);
        rechargeButton.setOnClickListener(this::onRechargeClick);
        rechargeAdapter.setOnItemSelectListener(this::onConfigSelected);
        firstChargeAdapter.setOnItemClickListener(this::onGiftBagClick);
        goMoreButton.setOnClickListener(this::switchToRechargeView);
        faqImage.setOnClickListener(this::onFaqClick);
        closeImage.setOnClickListener(this::onCloseClick);
        emptyView.setOnClickListener(this::onEmptyAreaClick);
        voucherLayout.setOnClickListener(this::onVoucherClick);
    }

    /**
     * Marks the tapped row and derives payType from its name, using the same rule
     * onRechargeInfoLoaded applies to the default type.
     */
    private void onPayTypeSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        typeAdapter.setPosition(position);
        payType = typeAdapter.getData().get(position).getName().contains("微信") ? 2 : 1;
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: payment method, agreement consent, WeChat installed for type 2, a
     * selected package, then a double-click guard; the first failure shows a message and stops.
     */
    private void onRechargeClick(View view) {
        if (payType == 0) {
            ToastUtil.toastShortMessage("没有选择支付方式");
            return;
        }
        if (!neverRemindBox.isChecked()) {
            showMessage("请同意用户充值协议");
            return;
        }
        if (payType == 2 && !WxApiHelper.getInstance().isWxInstalled()) {
            ToastUtils.showShort("请安装微信");
            return;
        }
        RechargeResponse.RechargeConfigListBean configListBean = rechargeAdapter.getSelectedItem();
        if (configListBean == null) {
            showMessage("请选择商品");
            return;
        }
        if (!DoubleClickUtils.isFastDoubleClick()) {
            // Stored globally so handlePayResult can report the amount after payment; parseFloat
            // throws NumberFormatException if the price string is not numeric.
            AppConstants.payAmount = Float.parseFloat(configListBean.getRechargePrice());

            // 0 means no voucher; a voucher id is sent only when the selected voucher fits this
            // package.
            int useKnapsackId = 0;
            if (selectedVoucher != null && voucherUsable) {
                useKnapsackId = selectedVoucher.getId();
            }
            presenter.createOrder((FragmentActivity) getContext(),
                    configListBean.getRechargeConfigId(), payType, useKnapsackId, scene);
        }
    }

    /**
     * Order matters: the voucher state is recomputed for the new package before the button text
     * reads voucherUsable.
     */
    private void onConfigSelected(View view, int position, RechargeResponse.RechargeConfigListBean item) {
        selectedConfig = item;
        updateVoucherState();
        updatePriceText();
    }

    /**
     * With a usable voucher the button shows the discounted amount; otherwise it shows the package
     * price, e.g. price "30" gives "充值30元".
     */
    public final void updatePriceText() {
        if (hasVoucher && voucherUsable) {
            updateVoucherDiscount();
        } else {
            rechargeButton.setText(String.format("充值%s元", selectedConfig.getRechargePrice()));
        }
    }

    /**
     * Bags already bought are rejected with a toast; the others open the cashier dialog with the
     * bag's price and config id.
     */
    private void onGiftBagClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (firstChargeAdapter.getData().get(position).isAlreadyRecharged()) {
            ToastUtil.toastShortMessage("已购买");
            return;
        }
        showCashierDialog(firstChargeAdapter.getData().get(position).getRechargePrice() + "",
                firstChargeAdapter.getData().get(position).getRechargeConfigId());
    }

    /**
     * Leaves the gift-bag view for the package view and sends the same show event that
     * onRechargeInfoLoaded sends for that view.
     */
    private void switchToRechargeView(View view) {
        chargeLayout.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.GONE);
        PointReporter.INSTANCE.logSimpleEvent("recharge_popup_show", trackParams);
    }

    private void onFaqClick(View view) {
        showFirstChargeRules();
    }

    /**
     * shouldShowRetainDialog both decides and records the time, so the retain dialog appears at
     * most once per window; otherwise a type 139 event is posted before the dialog dismisses.
     */
    private void onCloseClick(View view) {
        if (shouldShowRetainDialog()) {
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
        } else {
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
    }

    /**
     * Tapping the empty area behaves exactly like the close button.
     */
    private void onEmptyAreaClick(View view) {
        if (shouldShowRetainDialog()) {
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
        } else {
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
    }

    /**
     * Opens the voucher web page with the selected voucher id, or 0 when none is selected.
     */
    private void onVoucherClick(View view) {
        int voucherId = 0;
        if (selectedVoucher != null) {
            voucherId = selectedVoucher.getId();
        }
        LogUtils.d("fk:", "voucher url:" + WebUrls.buildVoucherUrl(WebUrls.voucherUrl, voucherId));
        WebActivity.start(hostContext, WebUrls.buildVoucherUrl(WebUrls.voucherUrl, voucherId), "优惠券");
    }

    /**
     * Installed by onLoadFailed; shows the spinner again and repeats the same load request.
     */
    private void onRetryClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        presenter.loadRechargeInfo((FragmentActivity) getContext(), scene, requireDiamond);
    }

    /**
     * Hands the order string to handlePayResult on a background executor so payV2 does not block
     * the UI thread.
     */
    public final void startAlipayPay(String salesInfo) {
        AsyncRunner.execute(() -> handlePayResult(salesInfo));
    }

    /**
     * Copies the order bean into PayInfo field by field, e.g. paySign into sign and packageX into
     * packageValue, then hands it to the WeChat helper; nothing is returned here.
     */
    public final void startWxPay(WxPayResponse.OrderInfoBean bean) {
        PayInfo payInfo = new PayInfo();
        payInfo.setAppId(bean.getAppid());
        payInfo.setNonceStr(bean.getNonceStr());
        payInfo.setPrepayId(bean.getPrepayId());
        payInfo.setPartnerId(bean.getPartnerid());
        payInfo.setSign(bean.getPaySign());
        payInfo.setTimeStamp(bean.getTimeStamp());
        payInfo.setPackageValue(bean.getPackageX());
        WxApiHelper.getInstance().sendPay(payInfo);
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showKeyBoard() {

    }

    /**
     * Routes presenter messages to a short toast; showMessage(int) below has an empty body.
     */
    @Override
    public void showMessage(String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void showLoading(String... text) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int resId) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * The findViewById calls in initView depend on the ids in this layout.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recharge_bottom;
    }

    @Override
    public void showMessage(int stringId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Order matters: register with EventBus first, then initView before bindListeners and
     * initAgreementTexts because both use its views, and request data last because the presenter
     * calls back into those views.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        initView();
        bindListeners();
        initAgreementTexts();
        presenter.loadRechargeInfo(((FragmentActivity) getContext()), scene, requireDiamond);
        // The show events that send trackParams come from onRechargeInfoLoaded and
        // switchToRechargeView.
        trackParams.put("num", requireDiamond);
        trackParams.put("source", scene);
    }

    /**
     * 处理协议的点击事件，并使不同的点击区域呈现不同的颜色和点击效果
     */
    public final void initAgreementTexts() {
        String title = getResources().getString(R.string.recharge_agreement1);
        SpannableString titleSpannable = new SpannableString(title);
        // The span runs from "《" through "》" inclusive, so only the bracketed agreement name is a
        // link.
        titleSpannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link colour without underline; the customer service link below keeps its
                // underline.
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), WebUrls.buildAppUrl(WebUrls.rechargeProtocolUrl), "用户充值协议");
            }
        }, title.indexOf("《"), title.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText1.setText(titleSpannable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        agreementText1.setMovementMethod(LinkMovementMethod.getInstance());
        String title1 = getResources().getString(R.string.recharge_agreement2);
        SpannableString titleSpannable1 = new SpannableString(title1);
        // This span runs from "在线客服" to the end of the string.
        titleSpannable1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The customer service URL is completed by appending the current user id.
                WebActivity.start(getContext(), WebUrls.getKefuUrl() + UserInfo.getInstance().getUserId(), "客服");
            }
        }, title1.indexOf("在线客服"), title1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText2.setText(titleSpannable1);
        agreementText2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Must be set before the dialog is shown, because onCreate reads it.
     */
    public void setRequireDiamond(int requireDiamond) {
        this.requireDiamond = requireDiamond;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Chooses the gift view or the package view by isFirstRecharged, hides the loading UI, then
     * fills payment types, gift bags, packages, balance texts and banner; bindKnapsack runs first
     * so the voucher selection is ready.
     */
    @Override
    public void onRechargeInfoLoaded(RechargeResponse response) {
        rechargeResponse = response;
        bindKnapsack(response);
        if (!response.isFirstRecharged()) {
            chargeLayout.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            giftLayout.setVisibility(View.VISIBLE);
            PointReporter.INSTANCE.logSimpleEvent("recharge_bag_popup_show", trackParams);
        } else {
            chargeLayout.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.GONE);
            PointReporter.INSTANCE.logSimpleEvent("recharge_popup_show", trackParams);
        }
        progressBar.setVisibility(View.GONE);
        retryText.setVisibility(View.GONE);
        typeRecycler.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        // The first type with isDefault == 1 is preselected and sets payType; if none is flagged,
        // payType keeps its value and the user must choose.
        List<RechargeResponse.RechargeTypeListBean> typeList = response.getRechargeTypeList();
        if (typeList != null && !typeList.isEmpty()) {
            for (int i = 0; i < typeList.size(); i++) {
                RechargeResponse.RechargeTypeListBean typeBean = typeList.get(i);

                if (typeBean.getIsDefault() == 1) {
                    payType = typeBean.getName().contains("微信") ? 2 : 1;
                    typeAdapter.setPosition(i);
                    break;
                }
            }
            typeAdapter.setList(typeList);
        }

        if (response.getGiftBagList() != null) {
            firstChargeAdapter.setList(response.getGiftBagList());
        }

        // The package list must be non-null here; its size also sets the view cache, so every
        // package view stays cached.
        List<RechargeResponse.RechargeConfigListBean> configs = response.getRechargeConfigList();
        recyclerView.setItemViewCacheSize(configs.size());
        rechargeAdapter.setData(configs);
        // Scrolls so the default package is visible; see scrollToDefaultConfig.
        scrollToDefaultConfig(configs);

        presentedText.setText(String.format("赠送钻石：%s钻", response.getRewardDiamond()));
        balanceText.setText(String.format("钻石余额：%s钻", response.getDiamond()));
        // A shortfall shows only when requiredDiamond is non-empty and not "0"; then the title
        // switches to the low-balance text and the gift line is hidden.
        if (response.getRequiredDiamond() != null && !response.getRequiredDiamond().isEmpty() && !Objects.equals(response.getRequiredDiamond(), "0")) {
            lackText.setText(String.format("(还需%s钻)", response.getRequiredDiamond()));
            titleText.setText("当前余额不足");
            presentedText.setVisibility(View.GONE);
        }
        if (response.getAppBannerList() != null && !response.getAppBannerList().isEmpty()) {
            bannerView.setData(response.getAppBannerList());
        }
    }

    /**
     * Replaces the spinner with a retry text whose click repeats the load.
     */
    @Override
    public void onLoadFailed() {
        progressBar.setVisibility(View.GONE);
        retryText.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(this::onRetryClick);
    }

    /**
     * Reloads with the same scene and diamond need that onCreate used.
     */
    @Override
    public void onReloadRequested() {
        presenter.loadRechargeInfo(((FragmentActivity) getContext()), scene, requireDiamond);
    }

    /**
     * The response is cast to the subtype matching payType, so a mismatch throws
     * ClassCastException.
     */
    @Override
    public void onPayOrderCreated(BaseResponse response, int payType) {
        if (payType == 1) {
            AliPayResponse aliPayResponse = (AliPayResponse) response;
            AppLogger.log(aliPayResponse.getOrderInfo());
            // For Alipay the order number is cut out of the order string between two fixed
            // markers; if either marker is missing, orderNo becomes "".
            AppConstants.orderNo = extractOrderNo(aliPayResponse.getOrderInfo(), "out_trade_no%22%3A%22", "%22%2C%22subject");
            startAlipayPay(aliPayResponse.getOrderInfo());
        } else if (payType == 2) {
            // For WeChat the order bean carries the order number directly.
            WxPayResponse wxPayResponse = (WxPayResponse) response;
            AppConstants.orderNo = wxPayResponse.getOrderInfoBean().getOutTradeNo();
            startWxPay(wxPayResponse.getOrderInfoBean());
        }
    }

    /**
     * 取出 startMarker 与 endMarker 之间的内容，任一标记不存在时返回空串
     */
    public String extractOrderNo(String longStr, String startMarker, String endMarker) {
        if (longStr.indexOf(startMarker) < 0) return "";
        if (longStr.indexOf(endMarker) < 0) return "";
        // Uses the first occurrence of each marker, e.g. "aSTARTxyzEND" with markers "START" and
        // "END" gives "xyz"; if the end marker starts before the start marker ends, substring
        // throws StringIndexOutOfBoundsException.
        return longStr.substring(longStr.indexOf(startMarker) + startMarker.length(), longStr.indexOf(endMarker));
    }

    /**
     * Only the first package with isDefault == 1 counts. A default in the middle scrolls to the
     * item before it: with 5 packages and the default at index 2 the list scrolls to 1, while a
     * default at index 0 or 4 scrolls to itself.
     */
    public final void scrollToDefaultConfig(List<RechargeResponse.RechargeConfigListBean> configs) {
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getIsDefault() == 1) {
                if (i == 0 || i == configs.size() - 1) {
                    recyclerView.scrollToPosition(i);
                } else {
                    recyclerView.scrollToPosition(i - 1);
                }
                break;
            }
        }
    }

    /**
     * money is passed on as display text; a fast repeated tap is ignored.
     */
    public final void showCashierDialog(String money, int rechargeConfigId) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        } else {
            CashierDialog cashierDialog = new CashierDialog(getContext());
            cashierDialog.setMoney(money);
            cashierDialog.setRechargeConfigId(rechargeConfigId);
            new XPopup.Builder(getContext()).navigationBarColor(Color.BLACK).asCustom(cashierDialog).show();
        }
    }

    /**
     * The exit dialog reports one of three outcomes through its listener; a fast repeated call
     * does nothing.
     */
    public void showExitDialog(String msg) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        } else {
            ChargeExitDialog chargeExitDialog = new ChargeExitDialog(getContext());
            chargeExitDialog.setTitle("放弃充值？");
            chargeExitDialog.setContent(msg);
            chargeExitDialog.setOnCloseListener(new ChargeExitDialog.ChargeExitListener() {
                @Override
                public void onDoTask() {
                    // Dismisses this sheet only if it is still showing, then starts the daily
                    // tasks only when the certification check passes.
                    if (isShown()) {
                        EventBus.getDefault().post(new MessageEvent(139));
                        dismiss();
                    }
                    if (!CommonUtils.checkCertificationWithModel(getContext())) {
                        return;
                    }
                    DailyTaskActivity.start(getContext());
                }

                @Override
                public void close() {
                    // Posts the same type 139 event as the direct close path before dismissing.
                    EventBus.getDefault().post(new MessageEvent(139));
                    dismiss();
                }

                @Override
                public void onContinue() {
                    // Continuing shows this sheet again.
                    show();
                }
            });
            new XPopup.Builder(getContext()).navigationBarColor(Color.BLACK).asCustom(chargeExitDialog).show();
        }
    }

    /**
     * Delivered on the main thread. Type 1 ends a payment: a per-user flag is saved, the presenter
     * checks the order, the toast reads "赠送成功" when the JSON extra has the "giveVip" tag and
     * "充值成功" otherwise, and the sheet dismisses. Type 124 replaces the selected voucher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            // Stored in preferences named by the user id, so the flag is kept per user.
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
            // Uses the order number that onPayOrderCreated saved globally.
            presenter.queryPayResult(this, AppConstants.orderNo);
            String msg = messageEvent.getStringValue();
            // No extra payload means the plain recharge toast.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("充值成功");
                dismiss();
                return;
            }
            PayInfo.PayExtra payExtra = GsonUtils.fromJson(msg, PayInfo.PayExtra.class);
            if (!TextUtils.isEmpty(payExtra.getTag()) && payExtra.getTag().equals("giveVip")) {
                ToastUtils.showShort("赠送成功");
            } else {
                ToastUtils.showShort("充值成功");
            }
            dismiss();
        } else if (messageEvent.getType() == 124) {
            LogUtils.d("fk:", "RECHARGE_VOUCHER_ID");
            // The payload must be a map whose voucherId and voucherNum values are Integers, or the
            // casts throw ClassCastException.
            Map<String, Object> data = (Map<String, Object>) messageEvent.getObjValue();
            if (data.containsKey("voucherId") && data.containsKey("voucherNum")) {
                // Cleared first, so an unknown id or -1 leaves no voucher selected and the row
                // shows the voucher count instead.
                selectedVoucher = null;
                int voucherId = (int) data.get("voucherId");
                LogUtils.d("fk:", "RECHARGE_VOUCHER_ID:" + voucherId);
                voucherCount = (int) data.get("voucherNum");
                // Looks the id up in the loaded knapsack list; without a loaded response the
                // selection stays null.
                if (voucherId != -1 && rechargeResponse != null && rechargeResponse.getUserKnapsackList() != null && !rechargeResponse.getUserKnapsackList().isEmpty()) {
                    for (int i = 0; i < rechargeResponse.getUserKnapsackList().size(); i++) {
                        if (rechargeResponse.getUserKnapsackList().get(i).getId() == voucherId) {
                            selectedVoucher = rechargeResponse.getUserKnapsackList().get(i);
                            break;
                        }
                    }
                }
                // Same recompute order as onConfigSelected.
                updateVoucherState();
                updatePriceText();
            } else {
                LogUtils.d("fk:", "RECHARGE_VOUCHER_ID illegality");
            }
        }
    }

    /**
     * Ignored when DoubleClickUtils reports a repeat within the 400 interval passed to it.
     */
    public void showRealNameDialog() {
        if (DoubleClickUtils.isFastDoubleClick(400)) {
            return;
        } else {
            RealNameUserDialog userDialog = new RealNameUserDialog(getContext());
            new XPopup.Builder(getContext()).navigationBarColor(Color.BLACK).asCustom(userDialog).show();
        }
    }

    /**
     * Preselects the first knapsack entry and shows the voucher row when the list has entries;
     * otherwise clears the selection and hides the row.
     */
    public final void bindKnapsack(RechargeResponse response) {
        if (response.getUserKnapsackList() == null
                || response.getUserKnapsackList().isEmpty()) {
            selectedVoucher = null;
            voucherLayout.setVisibility(View.GONE);
            hasVoucher = false;
        } else {
            selectedVoucher = response.getUserKnapsackList().get(0);
            voucherLayout.setVisibility(View.VISIBLE);
            hasVoucher = true;
        }
    }

    /**
     * Builds three rule lines as TextViews at 15sp with 12px extra line spacing, the first 22dp
     * below the title and the rest 14dp apart, and shows them in an IllustrateDialog.
     */
    public final void showFirstChargeRules() {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        IllustrateDialog illustrateDialog = new IllustrateDialog(getContext());
        illustrateDialog.setTitleText("关于首充豪礼");
        TextView textView1 = new TextView(getContext());
        textView1.setText("*充值送礼活动每个礼包仅限购买1次。");
        textView1.setTextColor(Color.parseColor("#E6000000"));
        textView1.setTextSize(15);
        textView1.setLineSpacing(12, 1);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.topMargin = ConvertUtils.dp2px(22);
        textView1.setLayoutParams(params1);

        TextView textView2 = new TextView(getContext());
        textView2.setText("*礼包中获得的头像框、勋章可在装扮中心查看或佩戴。");
        textView2.setTextColor(Color.parseColor("#E6000000"));
        textView2.setTextSize(15);
        textView2.setLineSpacing(12, 1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.topMargin = ConvertUtils.dp2px(14);
        textView2.setLayoutParams(params2);

        TextView textView3 = new TextView(getContext());
        textView3.setText("*平台保留对活动规则的变更权利，包括但不限于礼包奖励的调整、礼包价格的调整等，若参与活动即代表同意此项活动规则。");
        textView3.setTextColor(Color.parseColor("#E6000000"));
        textView3.setLineSpacing(12, 1);
        textView3.setTextSize(15);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.topMargin = ConvertUtils.dp2px(14);
        textView3.setLayoutParams(params3);
        illustrateDialog.setContentMargin(26).setTitleText("关于首充豪礼").addContentView(textView1).addContentView(textView2).addContentView(textView3);
        new XPopup.Builder(getContext()).navigationBarColor(Color.BLACK).asCustom(illustrateDialog).show();
    }

    /**
     * No-op when the user has no vouchers. With none selected the row shows the count and "点击选择";
     * a voucher whose fitType contains the package price shows its name and expiry and is usable;
     * any other voucher is greyed out and unusable.
     */
    public final void updateVoucherState() {
        if (!hasVoucher) {
            return;
        }
        if (selectedVoucher == null) {
            voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
            voucherImage.setImageResource(R.drawable.zentetec_ic_voucher);
            LogUtils2.log("RechargeBottomDialog", "1：您有" + voucherCount + "张优惠券");
            voucherTime.setText("点击选择");
            voucherName.setText("您有" + voucherCount + "张优惠券");
            voucherName.setTextColor(Color.parseColor("#FF2143"));
            voucherUsable = false;
            return;
        }

        // Reads selectedConfig, which a package selection must already have set.
        List<String> fitType = selectedVoucher.getFitType();
        String selectedPrice = selectedConfig.getRechargePrice();

        // Matching is exact string equality, so fitType "30" fits price "30" but not "30.00".
        if (fitType != null && !fitType.isEmpty() && fitType.contains(selectedPrice)) {
            voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
            voucherImage.setImageResource(R.drawable.zentetec_ic_voucher);
            LogUtils2.log("RechargeBottomDialog", "2：" + selectedVoucher.getName());
            voucherTime.setText(selectedVoucher.getExpireTimeStr());
            voucherName.setText(selectedVoucher.getName());
            voucherName.setTextColor(Color.parseColor("#FF2143"));
            voucherUsable = true;
        } else {
            // Greyed state; voucherUsable is false, so the price falls back to the full amount.
            voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_disable_bg);
            voucherImage.setImageResource(R.drawable.zentetec_ic_voucher_gary);
            LogUtils2.log("RechargeBottomDialog", "3：" + selectedVoucher.getName());
            if (fitType == null || fitType.isEmpty()) {
                voucherTime.setText("不可用");
            } else {
                // Hints with the first fitting price only, e.g. fitType ["30","50"] shows
                // "充值30元可用".
                voucherTime.setText(String.format("充值%s元可用", fitType.get(0)));
            }
            voucherName.setText(selectedVoucher.getName());
            voucherName.setTextColor(Color.parseColor("#66020202"));
            voucherUsable = false;
        }
    }

    /**
     * updatePriceText calls this only when a voucher is usable; originAmount ends up as the amount
     * to pay and voucherAmount as the saving. Any other useMode leaves both at zero, so the button
     * reads "充值0元".
     */
    public final void updateVoucherDiscount() {
        BigDecimal voucherAmount = BigDecimal.ZERO;
        BigDecimal originAmount = BigDecimal.ZERO;
        // Parsing the price string throws NumberFormatException if it is not numeric.
        BigDecimal priceBigDecimal = new BigDecimal(selectedConfig.getRechargePrice());
        // useMode 10：按固定金额减免，最低支付 0.01；11：按百分比计算实付金额
        if (selectedVoucher.getUseMode() == 10) {
            voucherAmount = selectedVoucher.getValue() == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(selectedVoucher.getValue()));
            // Example: price 30 with value 10 pays 20 and saves 10; value 50 covers the price, so
            // payment becomes 0.01 and the saving 29.99.
            if (voucherAmount.compareTo(priceBigDecimal) >= 0) {
                originAmount = new BigDecimal("0.01");
                voucherAmount = priceBigDecimal.subtract(originAmount);
            } else {
                originAmount = priceBigDecimal.subtract(voucherAmount);
            }
        } else if (selectedVoucher.getUseMode() == 11) {
            // Here value is the percentage paid: price 30 with value 80 gives 30 × 0.8 = 24.0 to
            // pay and 6.0 saved; dividing by 100 always terminates, so the unscaled divide cannot
            // throw.
            int discountPercent = selectedVoucher.getValue() == null ? 0 : selectedVoucher.getValue();
            originAmount =
                    priceBigDecimal.multiply(new BigDecimal(discountPercent).divide(BigDecimal.valueOf(100L)));
            voucherAmount = priceBigDecimal.subtract(originAmount);

        }
        // toString keeps the BigDecimal scale, so amounts print as "24.0" or "0.01" rather than
        // with a fixed two decimals.
        rechargeButton.setText(String.format("充值%s元", originAmount.toString()));
        voucherName.setText(String.format("优惠减免%s元", voucherAmount.toString()));
        voucherName.setTextColor(Color.parseColor("#FF2143"));
    }


    /**
     * When the retain dialog is due it is shown and the superclass result is returned; otherwise a
     * type 139 event is posted and the sheet dismisses before the same superclass call.
     */
    @Override
    public boolean onBackPressed() {
        if (shouldShowRetainDialog()) {
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
            return super.onBackPressed();
        } else {
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
        return super.onBackPressed();
    }

    /**
     * Unregisters on each dismiss, pairing with the register in onCreate.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A true result writes the current time back, so this returns true at most once per window
     * that DateTimeUtil.isOver24Hours accepts; a missing key reads as 0.
     */
    public final boolean shouldShowRetainDialog() {
        long time = SPUtils.getInstance().getLong("sp_recharge_retain_time", 0);
        if (DateTimeUtil.isOver24Hours(time)) {
            SPUtils.getInstance().put("sp_recharge_retain_time", System.currentTimeMillis());
            return true;
        }
        return false;
    }
}
