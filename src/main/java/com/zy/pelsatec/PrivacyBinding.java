/*
 * Abstract binding for the dialog_protocol layout, whose static methods either inflate the layout
 * into a new binding or wrap a view that was inflated from it. The short overloads fill in
 * DataBindingUtil's default component and forward to deprecated overloads that pass
 * R.layout.dialog_protocol to ViewDataBinding, so every factory ends up with that id. There are no
 * view fields, so children come from getRoot().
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
 * Binding for R.layout.dialog_protocol.
 */
public abstract class PrivacyBinding extends ViewDataBinding {
  /**
   * PrivacyBindingImpl passes 0 here because the layout has no observable fields.
   */
  public PrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_protocol, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_protocol, null, false, component);
  }

  public static PrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException results if the binding found or made for view is not a PrivacyBinding.
    return (PrivacyBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_protocol);
  }
}
