/*
 * Abstract binding type for dialog_recharge_gift_bag with no view fields, so callers reach views
 * through the root. The inflate overloads fill in the default component where none is given and
 * all end in inflateInternal with this layout id. bind wraps a view already inflated from that
 * layout.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_recharge_gift_bag.
 */
public abstract class RechargeGiftBagDataBinding extends ViewDataBinding {
  /**
   * Only the local field count is forwarded to the base.
   */
  public RechargeGiftBagDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RechargeGiftBagDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RechargeGiftBagDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RechargeGiftBagDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return ViewDataBinding.<RechargeGiftBagDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_recharge_gift_bag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RechargeGiftBagDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RechargeGiftBagDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_recharge_gift_bag, null, false, component);
  }

  public static RechargeGiftBagDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeGiftBagDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view, and the result is cast to
    // this type.
    return (RechargeGiftBagDataBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_recharge_gift_bag);
  }
}
