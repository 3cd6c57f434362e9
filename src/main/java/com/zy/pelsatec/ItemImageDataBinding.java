/*
 * Inflates or attaches a data binding for the item_home_new_person_image layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload in
 * the inherited bind lookup with the same id. The overloads without a component fill in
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
 * Binding for R.layout.item_home_new_person_image.
 */
public abstract class ItemImageDataBinding extends ViewDataBinding {
  /**
   * Passes component, root and observed-field count to ViewDataBinding; ItemImageDataBindingImpl
   * passes a count of 0.
   */
  public ItemImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemImageDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends at the form at 531 with root null and attachToRoot false, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params; attachToRoot true also adds the inflated view to that
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_home_new_person_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_home_new_person_image, null, false, component);
  }

  public static ItemImageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited lookup's result, keyed by the item_home_new_person_image layout id, to
    // this type.
    return (ItemImageDataBinding)bind(component, view, com.zy.pelsatec.R.layout.item_home_new_person_image);
  }
}
