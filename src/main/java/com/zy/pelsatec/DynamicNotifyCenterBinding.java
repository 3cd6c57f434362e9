/*
 * Produces the binding for the notify center activity layout, by inflation or by binding an
 * existing view. No child views are exposed as fields. Every convenience overload adds
 * DataBindingUtil's default component and forwards. Only the component-taking inflate overloads
 * and the component-taking bind pass the layout id on, to inflateInternal and
 * ViewDataBinding.bind.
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
 * Binding for R.layout.activity_dynamic_notify_center.
 */
public abstract class DynamicNotifyCenterBinding extends ViewDataBinding {
  /**
   * The count arrives as 0 from the subclass and is handed straight to the base class.
   */
  public DynamicNotifyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DynamicNotifyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflateInternal with a null root and false, so the view is inflated but left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicNotifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes the layout params, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicNotifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicNotifyCenterBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_dynamic_notify_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DynamicNotifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicNotifyCenterBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_dynamic_notify_center, null, false, component);
  }

  public static DynamicNotifyCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicNotifyCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout.
    return (DynamicNotifyCenterBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_dynamic_notify_center);
  }
}
