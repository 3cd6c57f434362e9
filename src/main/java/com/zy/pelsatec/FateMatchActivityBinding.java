/*
 * Gives typed entry points for the activity_fate_match layout: every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_fate_match, and both bind overloads end
 * in ViewDataBinding.bind with that id, so callers get the view tree with a
 * FateMatchActivityBinding attached. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). No view fields are declared because the layout names none
 * for this binding.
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
 * Binding for R.layout.activity_fate_match.
 */
public abstract class FateMatchActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * FateMatchActivityBindingImpl passes 0.
   */
  public FateMatchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and does not attach the
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FateMatchActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_fate_match, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FateMatchActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_fate_match, null, false, component);
  }

  public static FateMatchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FateMatchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FateMatchActivityBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_fate_match);
  }
}
