/*
 * Declares the typed binding for the item_detail_record layout and the static ways to obtain one.
 * Every inflate and bind overload ends in the data binding library with this layout's resource id.
 * Overloads without a component argument pass the default binding component. The layout exposes no
 * view fields, so callers work with the root and the base class API.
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
 * Binding for R.layout.item_detail_record.
 */
public abstract class ItemDetailRecordBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields; ItemDetailRecordBindingImpl
   * passes zero.
   */
  public ItemDetailRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailRecordBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_detail_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailRecordBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_detail_record, null, false, component);
  }

  public static ItemDetailRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library by this layout's id, then casts it to this
    // type.
    return (ItemDetailRecordBinding)bind(component, view, com.zy.pelsatec.R.layout.item_detail_record);
  }
}
