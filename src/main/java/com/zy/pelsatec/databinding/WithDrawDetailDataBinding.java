/*
 * Binding base for activity_withdraw_detail, a layout with no id'd views, so it has no view
 * fields. The overloads without a component fill in DataBindingUtil's default and forward. The
 * component overloads give the layout id to ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout, cast to this type.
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
 * Binding for R.layout.activity_withdraw_detail.
 */
public abstract class WithDrawDetailDataBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the implementing class passes 0 local fields.
   */
  public WithDrawDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WithDrawDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_withdraw_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<WithDrawDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_withdraw_detail, null, false, component);
  }

  public static WithDrawDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithDrawDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_withdraw_detail.
    return (WithDrawDetailDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_withdraw_detail);
  }
}
