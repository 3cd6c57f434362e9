/*
 * Supplies typed entry points for inflating item_withdraw_layout or attaching a binding to a view
 * already built from it. Overloads that take no component pass DataBindingUtil's default one. All
 * of them reach the library through inflateInternal or the static bind of ViewDataBinding and cast
 * the result to this type.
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
 * Binding for R.layout.item_withdraw_layout.
 */
public abstract class ItemWithdrawLayoutBinding extends ViewDataBinding {
  public ItemWithdrawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal does the inflating and binding, and the component is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawLayoutBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_withdraw_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWithdrawLayoutBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_withdraw_layout, null, false, component);
  }

  public static ItemWithdrawLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast to this type fails at run time if the library returns a binding of some other class
   * for the view.
   */
  @Deprecated
  public static ItemWithdrawLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWithdrawLayoutBinding)bind(component, view, com.zy.pelsatec.R.layout.item_withdraw_layout);
  }
}
