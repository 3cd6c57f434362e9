/*
 * Typed factory for fragment_user_details_dynamic. Each inflate overload ends in inflateInternal
 * with that layout id, and each bind overload ends in the base class's bind lookup keyed by the
 * same id. Overloads without a component argument take DataBindingUtil's default component.
 * UserDetailsDynamicFragmentBindingImpl extends this class for the layout.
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
 * Binding for R.layout.fragment_user_details_dynamic.
 */
public abstract class UserDetailsDynamicFragmentBinding extends ViewDataBinding {
  /**
   * The local field count passes through unchanged; UserDetailsDynamicFragmentBindingImpl supplies
   * 0.
   */
  public UserDetailsDynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and keeps the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true receives the inflated view as a child; with false,
    // root only provides layout parameters and the view stays detached.
    return ViewDataBinding.<UserDetailsDynamicFragmentBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_user_details_dynamic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<UserDetailsDynamicFragmentBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_user_details_dynamic, null, false, component);
  }

  public static UserDetailsDynamicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailsDynamicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup uses this layout's id, and its result is cast to this class.
    return (UserDetailsDynamicFragmentBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_user_details_dynamic);
  }
}
