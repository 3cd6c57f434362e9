/*
 * Abstract binding for activity_thrid_verified, a layout with no id'd views, so it holds no view
 * fields. The inflate overloads go to ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads go to ViewDataBinding.bind with the same id. The short forms fill in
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
 * Binding for R.layout.activity_thrid_verified.
 */
public abstract class VerifiedDataBinding extends ViewDataBinding {
  /**
   * Forwards to the base class, as there are no views to store.
   */
  public VerifiedDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the binding; the type argument only casts the result.
    return ViewDataBinding.<VerifiedDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_thrid_verified, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<VerifiedDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_thrid_verified, null, false, component);
  }

  public static VerifiedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifiedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_thrid_verified layout or the cast fails.
    return (VerifiedDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_thrid_verified);
  }
}
