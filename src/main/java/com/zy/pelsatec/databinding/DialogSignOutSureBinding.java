/*
 * Typed data binding entry point for dialog_sign_out_sure that exposes its three text views as
 * final fields. A subclass constructor hands the views in. The static inflate and bind overloads
 * route through DataBindingUtil's default component to ViewDataBinding with this layout id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_sign_out_sure.
 */
public abstract class DialogSignOutSureBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters run cancelBtn, sureBtn, titleTv, so a subclass must pass views in this order
   * whatever slots it found them in.
   */
  public DialogSignOutSureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView sureBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<DialogSignOutSureBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_sign_out_sure, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<DialogSignOutSureBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_sign_out_sure, null, false, component);
  }

  public static DialogSignOutSureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignOutSureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the runtime returning a subclass of this
    // type for this layout id.
    return (DialogSignOutSureBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_sign_out_sure);
  }
}
