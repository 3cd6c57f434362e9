/*
 * Base binding for the fragment_live_list layout, which exposes no view fields. Every inflate
 * overload ends in inflateInternal with that layout, and every bind overload ends in
 * ViewDataBinding.bind. The constructor only forwards its arguments to ViewDataBinding.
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
 * Binding for R.layout.fragment_live_list.
 */
public abstract class FragmentLiveCenterDataBinding extends ViewDataBinding {
  /**
   * There are no fields to set; the subclass passes 0 as _localFieldCount.
   */
  public FragmentLiveCenterDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Honours attachToRoot: true adds the inflated root to root, and false only borrows its layout
    // params.
    return ViewDataBinding.<FragmentLiveCenterDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveCenterDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_list, null, false, component);
  }

  public static FragmentLiveCenterDataBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_live_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveCenterDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveCenterDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_live_list);
  }
}
