/*
 * Supplies typed inflate and bind entry points for the dialog_first_charge_bag layout. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal and the bind overloads into
 * ViewDataBinding.bind, each passing R.layout.dialog_first_charge_bag, and those that take no
 * component use DataBindingUtil.getDefaultComponent(). The class declares no view fields, so the
 * binding exposes only what ViewDataBinding itself provides, such as getRoot().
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
 * Binding for R.layout.dialog_first_charge_bag.
 */
public abstract class FirstChargeBagDialogBinding extends ViewDataBinding {
  public FirstChargeBagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FirstChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirstChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false a non-null root only lends its layout parameters; when true the
    // inflated view is also added to root.
    return ViewDataBinding.<FirstChargeBagDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_first_charge_bag, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FirstChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirstChargeBagDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_first_charge_bag, null, false, component);
  }

  public static FirstChargeBagDialogBinding bind(@NonNull View view) {
    // The one-argument bind supplies the default component and then follows the same path as the
    // deprecated two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstChargeBagDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FirstChargeBagDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_first_charge_bag);
  }
}
