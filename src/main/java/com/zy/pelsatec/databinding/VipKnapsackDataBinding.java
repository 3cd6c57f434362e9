/*
 * Abstract binding for fragment_vip_knapsack, a layout with no id'd views, so it declares no view
 * fields. The inflate overloads go through ViewDataBinding.inflateInternal with this layout id.
 * The bind overloads go through ViewDataBinding.bind with the same id. The short forms use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_vip_knapsack.
 */
public abstract class VipKnapsackDataBinding extends ViewDataBinding {
  /**
   * Just forwards to the base class.
   */
  public VipKnapsackDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding; the type argument only casts it.
    return ViewDataBinding.<VipKnapsackDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_vip_knapsack, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<VipKnapsackDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_vip_knapsack, null, false, component);
  }

  public static VipKnapsackDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipKnapsackDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view is the root of a fragment_vip_knapsack layout.
    return (VipKnapsackDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_vip_knapsack);
  }
}
