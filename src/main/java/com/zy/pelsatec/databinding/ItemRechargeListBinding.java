/*
 * Declares the typed binding for item_recharge_list and the static entry points that create it.
 * The inflate and bind overloads all reach the data binding library with this layout's resource
 * id. They fill in the default binding component where the caller supplies none. No views carry
 * fields here, so only the root and the base class API are available.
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
 * Binding for R.layout.item_recharge_list.
 */
public abstract class ItemRechargeListBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields; ItemRechargeListBindingImpl
   * passes zero.
   */
  public ItemRechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeListBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_recharge_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeListBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_recharge_list, null, false, component);
  }

  public static ItemRechargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view through the library by this layout's id and casts it to this
    // type.
    return (ItemRechargeListBinding)bind(component, view, com.zy.pelsatec.R.layout.item_recharge_list);
  }
}
