/*
 * Typed factory for dialogs_today_fate. Each inflate form ends in inflateInternal with that layout
 * id, and each bind form ends in the base class's bind lookup for it. Overloads without a
 * component argument take DataBindingUtil's default component. TodayDataBingImpl extends this
 * class for that layout.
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
 * Binding for R.layout.dialogs_today_fate.
 */
public abstract class TodayDataBing extends ViewDataBinding {
  /**
   * The local field count passes through unchanged; TodayDataBingImpl supplies 0.
   */
  public TodayDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true receives the inflated view as a child; with false,
    // root only provides layout parameters.
    return ViewDataBinding.<TodayDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_today_fate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must attach the root view itself.
    return ViewDataBinding.<TodayDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialogs_today_fate, null, false, component);
  }

  public static TodayDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayDataBing bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and its result is cast to this type.
    return (TodayDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialogs_today_fate);
  }
}
