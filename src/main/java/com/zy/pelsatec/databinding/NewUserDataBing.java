/*
 * Abstract binding for the new-user popup layout with no view fields. It forwards constructor
 * arguments and offers static factories. Factories without a component supply DataBindingUtil's
 * default component, and those with one call inflateInternal or the base class bind using this
 * layout's id.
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
 * Binding for R.layout.new_user_popup.
 */
public abstract class NewUserDataBing extends ViewDataBinding {
  public NewUserDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater) {
    // Example: inflate(inflater) resolves to the Object overload, so the popup view is built with
    // a null parent and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewUserDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.new_user_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewUserDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.new_user_popup, null, false, component);
  }

  public static NewUserDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewUserDataBing bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under this layout id to this type.
    return (NewUserDataBing)bind(component, view, com.zy.pelsatec.R.layout.new_user_popup);
  }
}
