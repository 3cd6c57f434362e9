/*
 * Declares the typed view fields of the activity_recharge_diamond layout, plus static factories
 * that inflate or bind that layout through the data binding library. Each inflate overload funnels
 * into inflateInternal with the layout id, and each bind overload funnels into
 * ViewDataBinding.bind. When no component is passed, the default component from DataBindingUtil is
 * used. Instances are built by a subclass that pulls each view from the mapped view array and
 * passes it to the constructor here, which only stores it.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.pelsatec.R;

/**
 * Abstract because the subclass supplies the dirty-flag handling and the rebinding logic.
 */
public abstract class RechargeDiamondDataBinding extends androidx.databinding.ViewDataBinding {


        @NonNull
    public final android.widget.TextView agreementText;
        /**
         * Holds a custom widget from the app's own widgets package rather than a platform view.
         */
        @NonNull
    public final com.zy.pelsatec.widgets.BannerView bannerView;
        @NonNull
    public final android.widget.TextView diamondBalance;
        @NonNull
    public final android.widget.TextView diamondBalanceTv;
        @NonNull
    public final android.widget.TextView diamondProps;
        @NonNull
    public final android.widget.TextView diamondPropsTv;
        @NonNull
    public final android.widget.ImageView faqIv;
        @NonNull
    public final android.widget.ImageView ivVoucher;
        @NonNull
    public final android.widget.LinearLayout llVoucher;
        @NonNull
    public final android.widget.ImageView lotteryIv;
        @NonNull
    public final android.widget.CheckBox neverRemindCb;
        @NonNull
    public final android.widget.TextView rechargeBtn;
        @NonNull
    public final androidx.recyclerview.widget.RecyclerView rechargeListRv;
        @NonNull
    public final androidx.recyclerview.widget.RecyclerView rechargeTypeRcv;
        @NonNull
    public final android.widget.RelativeLayout rlMoneyBg;
        @NonNull
    public final android.widget.TextView textView;
    /**
     * Holds the generated binding of the included tool_bar layout, not a view, so its own views
     * are reached through it.
     */
    @NonNull
    public final com.zy.pelsatec.databinding.ToolBarBinding toolBar;
        @NonNull
    public final android.widget.TextView tvDiscountsInfo;
        @NonNull
    public final android.widget.TextView tvVoucherName;
        @NonNull
    public final android.widget.TextView tvVoucherTime;


    //-------------------------------------------------------------------------
    // Inflate Methods
    //-------------------------------------------------------------------------

    @NonNull
    public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, arriving at the four-argument overload with a null
        // parent and no attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {

        // With a null parent and false, the root is inflated detached, and its layout_ attributes
        // are not applied against any parent.
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {

        // The cast holds because inflateInternal creates the binding registered for
        // activity_recharge_diamond, which is a subclass of this type.
        return (RechargeDiamondDataBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge_diamond, parent, attachToParent, bindingComponent);
    }

    public static RechargeDiamondDataBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_recharge_diamond layout, because
        // binding looks the layout up by that id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeDiamondDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the component first and the layout id last, matching ViewDataBinding.bind's
        // parameter order rather than this method's.
        return (RechargeDiamondDataBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.activity_recharge_diamond);
    }



    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    public RechargeDiamondDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView agreementText
        , com.zy.pelsatec.widgets.BannerView bannerView
        , android.widget.TextView diamondBalance
        , android.widget.TextView diamondBalanceTv
        , android.widget.TextView diamondProps
        , android.widget.TextView diamondPropsTv
        , android.widget.ImageView faqIv
        , android.widget.ImageView ivVoucher
        , android.widget.LinearLayout llVoucher
        , android.widget.ImageView lotteryIv
        , android.widget.CheckBox neverRemindCb
        , android.widget.TextView rechargeBtn
        , androidx.recyclerview.widget.RecyclerView rechargeListRv
        , androidx.recyclerview.widget.RecyclerView rechargeTypeRcv
        , android.widget.RelativeLayout rlMoneyBg
        , android.widget.TextView textView
        , com.zy.pelsatec.databinding.ToolBarBinding toolBar
        , android.widget.TextView tvDiscountsInfo
        , android.widget.TextView tvVoucherName
        , android.widget.TextView tvVoucherTime
    ) {
        // Forwards _localFieldCount so the base class can size its table of observed fields. The
        // subclass passes 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
            this.agreementText = agreementText;
            this.bannerView = bannerView;
            this.diamondBalance = diamondBalance;
            this.diamondBalanceTv = diamondBalanceTv;
            this.diamondProps = diamondProps;
            this.diamondPropsTv = diamondPropsTv;
            this.faqIv = faqIv;
            this.ivVoucher = ivVoucher;
            this.llVoucher = llVoucher;
            this.lotteryIv = lotteryIv;
            this.neverRemindCb = neverRemindCb;
            this.rechargeBtn = rechargeBtn;
            this.rechargeListRv = rechargeListRv;
            this.rechargeTypeRcv = rechargeTypeRcv;
            this.rlMoneyBg = rlMoneyBg;
            this.textView = textView;
        // The toolbar is stored like the views, but the subclass must also register it as a
        // contained binding so it rebinds with this one.
        this.toolBar = toolBar;
            this.tvDiscountsInfo = tvDiscountsInfo;
            this.tvVoucherName = tvVoucherName;
            this.tvVoucherTime = tvVoucherTime;
    }

}
