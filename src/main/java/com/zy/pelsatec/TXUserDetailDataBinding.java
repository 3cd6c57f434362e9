/*
 * Provides static factories for the activity_tx_user_detail layout. The binding declares no view
 * fields and carries only the root kept by the base class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_tx_user_detail, and the bind overloads
 * end in the library lookup that builds this layout's subclass. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_tx_user_detail.
 */
public abstract class TXUserDetailDataBinding extends ViewDataBinding {
  /**
   * Takes no view arguments; subclasses pass only the component, root and local field count.
   */
  public TXUserDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params. When attachToRoot is true the inflated layout is also added to
    // root, as LayoutInflater does.
    return ViewDataBinding.<TXUserDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_tx_user_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TXUserDetailDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_tx_user_detail, null, false, component);
  }

  public static TXUserDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TXUserDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_tx_user_detail layout; the layout id selects
    // the binding class the library builds.
    return (TXUserDetailDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_tx_user_detail);
  }
}
