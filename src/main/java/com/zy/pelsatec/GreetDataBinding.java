/*
 * Inflates or attaches a data binding for the dialog_quick_greet layout. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * inherited bind lookup keyed by the same id. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent() so callers need not pass a component.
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
 * Binding for R.layout.dialog_quick_greet.
 */
public abstract class GreetDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields; GreetDataBindingImpl passes
   * 0.
   */
  public GreetDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GreetDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument form, so the view is built with no parent and is not
    // attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GreetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends layout params without adding the view; with
    // true the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreetDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_quick_greet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GreetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_quick_greet, null, false, component);
  }

  public static GreetDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (GreetDataBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_quick_greet);
  }
}
