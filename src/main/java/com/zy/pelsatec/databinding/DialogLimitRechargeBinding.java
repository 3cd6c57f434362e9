/*
 * Wraps the dialog_limit_recharge layout, rooted in a LinearLayout, as a ViewBinding exposing nine
 * child views. These are a close image, a countdown text, a RecyclerView, two LinearLayout and
 * ImageView pairs for the ali and wx options, and a FrameLayout btnBuy with its separate label
 * tvBuy. Inflation flows from inflate to bind, which resolves each id once in field order. bind
 * returns a binding only if all nine exist and otherwise throws, naming the first absent id. No
 * adapter, listener or text is set by this class; callers do that through the public fields.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_limit_recharge.
 */
public final class DialogLimitRechargeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvCountdown;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bagRcv;

  /**
   * Container and icon for each option are separate fields, so callers can act on the row and its
   * image independently.
   */
  @NonNull
  public final android.widget.LinearLayout aliPayLayout;

  @NonNull
  public final android.widget.ImageView aliPayIv;

  @NonNull
  public final android.widget.LinearLayout wxPayLayout;

  @NonNull
  public final android.widget.ImageView wxPayIv;

  /**
   * btnBuy is the FrameLayout container while tvBuy is its own field, so a click target and the
   * text it shows are reached separately.
   */
  @NonNull
  public final android.widget.FrameLayout btnBuy;

  @NonNull
  public final android.widget.TextView tvBuy;

  /**
   * Private; bind is the only caller and passes non-null views in the same order as the fields.
   */
  private DialogLimitRechargeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvCountdown, @NonNull androidx.recyclerview.widget.RecyclerView bagRcv, @NonNull android.widget.LinearLayout aliPayLayout, @NonNull android.widget.ImageView aliPayIv, @NonNull android.widget.LinearLayout wxPayLayout, @NonNull android.widget.ImageView wxPayIv, @NonNull android.widget.FrameLayout btnBuy, @NonNull android.widget.TextView tvBuy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCountdown = tvCountdown;
    this.bagRcv = bagRcv;
    this.aliPayLayout = aliPayLayout;
    this.aliPayIv = aliPayIv;
    this.wxPayLayout = wxPayLayout;
    this.wxPayIv = wxPayIv;
    this.btnBuy = btnBuy;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's top view, which bind must receive;
    // attaching afterwards by hand keeps that. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_limit_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitRechargeBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run in field order and stop at the first null; if iv_close is absent, nothing after
    // it is looked up and the message names iv_close even when others are also absent.
    missingId: {
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      android.widget.TextView tvCountdown = ViewBindings.findChildViewById(rootView, R.id.tv_countdown);
      if (tvCountdown == null) {
        missingId = R.id.tv_countdown;
        break missingId;
      }
      // findChildViewById returns the declared field type, so an id attached to a view of another
      // class would fail with a ClassCastException rather than the absent-view exception.
      androidx.recyclerview.widget.RecyclerView bagRcv = ViewBindings.findChildViewById(rootView, R.id.bag_rcv);
      if (bagRcv == null) {
        missingId = R.id.bag_rcv;
        break missingId;
      }
      android.widget.LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, R.id.ali_pay_layout);
      if (aliPayLayout == null) {
        missingId = R.id.ali_pay_layout;
        break missingId;
      }
      android.widget.ImageView aliPayIv = ViewBindings.findChildViewById(rootView, R.id.ali_pay_iv);
      if (aliPayIv == null) {
        missingId = R.id.ali_pay_iv;
        break missingId;
      }
      android.widget.LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, R.id.wx_pay_layout);
      if (wxPayLayout == null) {
        missingId = R.id.wx_pay_layout;
        break missingId;
      }
      android.widget.ImageView wxPayIv = ViewBindings.findChildViewById(rootView, R.id.wx_pay_iv);
      if (wxPayIv == null) {
        missingId = R.id.wx_pay_iv;
        break missingId;
      }
      android.widget.FrameLayout btnBuy = ViewBindings.findChildViewById(rootView, R.id.btn_buy);
      if (btnBuy == null) {
        missingId = R.id.btn_buy;
        break missingId;
      }
      android.widget.TextView tvBuy = ViewBindings.findChildViewById(rootView, R.id.tv_buy);
      if (tvBuy == null) {
        missingId = R.id.tv_buy;
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new DialogLimitRechargeBinding((android.widget.LinearLayout) rootView, ivClose, tvCountdown, bagRcv, aliPayLayout, aliPayIv, wxPayLayout, wxPayIv, btnBuy, tvBuy);
    }
    // Turns the id into its resource name for the exception text.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
