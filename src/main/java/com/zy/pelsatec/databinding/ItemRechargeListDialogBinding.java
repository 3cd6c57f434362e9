/*
 * Declares the typed binding for item_recharge_list_dialog, exposing two TextViews as final fields
 * that the subclass takes from its slot array. Each inflate and bind overload reaches the data
 * binding library with this layout's resource id. Overloads without a component argument pass the
 * default binding component, and only the three-argument inflate forwards a caller's parent and
 * attach flag.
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
 * Binding for R.layout.item_recharge_list_dialog, one field per id'd view.
 */
public abstract class ItemRechargeListDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRechargeDiamond;

  @NonNull
  public final android.widget.TextView tvRechargePrice;

  /**
   * Keeps the views as given; ItemRechargeListDialogBindingImpl passes slots 1 and 2 and zero
   * observed fields, so both fields refer to views of the bound tree.
   */
  public ItemRechargeListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRechargeDiamond,
      android.widget.TextView tvRechargePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRechargeDiamond = tvRechargeDiamond;
    this.tvRechargePrice = tvRechargePrice;
  }

  @NonNull
  public static ItemRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, so the layout is inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeListDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_recharge_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRechargeListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeListDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_recharge_list_dialog, null, false, component);
  }

  public static ItemRechargeListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view through the library by this layout's id and casts it to this
    // type.
    return (ItemRechargeListDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.item_recharge_list_dialog);
  }
}
