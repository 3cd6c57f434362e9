/*
 * Abstract binding for view_call_money_countdown, a layout with no id'd views, so it carries no
 * view fields. It adds static inflate and bind entry points. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads end in
 * ViewDataBinding.bind. The shorter forms pass DataBindingUtil's default component.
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
 * Binding for R.layout.view_call_money_countdown.
 */
public abstract class ViewCallMoneyCountdownBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; no views to keep.
   */
  public ViewCallMoneyCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built; the type argument only casts it.
    return ViewDataBinding.<ViewCallMoneyCountdownBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.view_call_money_countdown, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCallMoneyCountdownBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.view_call_money_countdown, null, false, component);
  }

  public static ViewCallMoneyCountdownBinding bind(@NonNull View view) {
    // view must be the root of an inflated view_call_money_countdown layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCallMoneyCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; a view from another layout fails the cast.
    return (ViewCallMoneyCountdownBinding)bind(component, view, com.zy.pelsatec.R.layout.view_call_money_countdown);
  }
}
