/*
 * Abstract binding for dialog_vip_privilege, a layout with no id'd views, so it has no view
 * fields. The inflate overloads end in ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads end in ViewDataBinding.bind with the same id. The short forms fill in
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
 * Binding for R.layout.dialog_vip_privilege.
 */
public abstract class VipPrivilegeBinding extends ViewDataBinding {
  /**
   * Forwards to the base class; there are no views to store.
   */
  public VipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is built; the type argument only casts it.
    return ViewDataBinding.<VipPrivilegeBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_vip_privilege, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipPrivilegeBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_vip_privilege, null, false, component);
  }

  public static VipPrivilegeBinding bind(@NonNull View view) {
    // view must be the root of an inflated dialog_vip_privilege layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; a view from another layout fails the cast.
    return (VipPrivilegeBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_vip_privilege);
  }
}
