/*
 * Offers typed inflate and bind factories for activity_interview. Short overloads add the default
 * component from DataBindingUtil and forward to longer ones. The longer overloads pass this
 * layout's id to ViewDataBinding, which builds the concrete binding and returns it cast to this
 * class.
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
 * Binding for R.layout.activity_interview.
 */
public abstract class InterViewDataBinging extends ViewDataBinding {
  /**
   * Forwards the component, root and observed-field count; the subclass uses 0 because nothing is
   * observed.
   */
  public InterViewDataBinging(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; with attachToRoot true the library adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InterViewDataBinging>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_interview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null parent and false.
    return ViewDataBinding.<InterViewDataBinging>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_interview, null, false, component);
  }

  public static InterViewDataBinging bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InterViewDataBinging bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind through its Object-first parameter order, so it
    // does not recurse.
    return (InterViewDataBinging)bind(component, view, com.zy.pelsatec.R.layout.activity_interview);
  }
}
