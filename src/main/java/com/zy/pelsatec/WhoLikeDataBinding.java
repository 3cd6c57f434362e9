/*
 * Gives the who-like screen its binding, either from a fresh inflate or from a view already
 * inflated. The component-free overloads look up DataBindingUtil's default component and pass it
 * to the overloads that call ViewDataBinding with activity_who_like's id.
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
 * Binding for R.layout.activity_who_like.
 */
public abstract class WhoLikeDataBinding extends ViewDataBinding {
  /**
   * The Impl subclass passes 0 fields, so the base class tracks no observables.
   */
  public WhoLikeDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root is still used for the root view's layout
    // parameters.
    return ViewDataBinding.<WhoLikeDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_who_like, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent, so the root comes back detached.
    return ViewDataBinding.<WhoLikeDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_who_like, null, false, component);
  }

  public static WhoLikeDataBinding bind(@NonNull View view) {
    // Resolves to the deprecated two-argument bind, which casts the base class result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhoLikeDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (WhoLikeDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_who_like);
  }
}
