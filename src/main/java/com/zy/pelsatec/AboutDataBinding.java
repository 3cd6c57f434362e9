package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_about.
 */
public abstract class AboutDataBinding extends ViewDataBinding {
  public AboutDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_about, null, false, component);
  }

  public static AboutDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_about);
  }
}
