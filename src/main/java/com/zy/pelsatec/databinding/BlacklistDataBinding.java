/*
 * Wraps R.layout.activity_blacklist in a BlacklistDataBinding, reached through four inflate
 * overloads and two bind overloads. Calls without a component first pick up
 * DataBindingUtil.getDefaultComponent(). The real work is then done through ViewDataBinding by the
 * two component-taking inflate methods and the component-taking bind.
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
 * Binding for R.layout.activity_blacklist.
 */
public abstract class BlacklistDataBinding extends ViewDataBinding {
  /**
   * BlacklistDataBindingImpl passes 0 local fields, as it observes no values.
   */
  public BlacklistDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets root supply layout params to the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlacklistDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_blacklist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlacklistDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_blacklist, null, false, component);
  }

  public static BlacklistDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlacklistDataBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens here; view must already carry this layout, and the id steers which
    // binding is built.
    return (BlacklistDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_blacklist);
  }
}
