/*
 * Inflates or attaches a data binding for the dialog_live_recharge layout. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with that layout id, and each bind overload reaches the
 * inherited bind lookup with the same id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_live_recharge.
 */
public abstract class LiveChargeBagDialogBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observed-field table; LiveChargeBagDialogBindingImpl
   * passes 0.
   */
  public LiveChargeBagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Through the form at 897, root is null and attachToRoot false, giving a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root, when non-null, supplies layout params; attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and goes to inflateInternal unchanged.
    return ViewDataBinding.<LiveChargeBagDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_live_recharge, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveChargeBagDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_live_recharge, null, false, component);
  }

  public static LiveChargeBagDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveChargeBagDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup's result is cast to this type, keyed by the dialog_live_recharge layout
    // id.
    return (LiveChargeBagDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_live_recharge);
  }
}
