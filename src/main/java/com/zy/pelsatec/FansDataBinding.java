/*
 * Inflates the fans fragment layout, or binds a view already built from it, and returns it typed
 * as this class. No child views are exposed. Shorter overloads add DataBindingUtil's default
 * component and forward. Only the component-taking inflate pair and the component-taking bind
 * reference the layout id.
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
 * Binding for R.layout.fragment_fans.
 */
public abstract class FansDataBinding extends ViewDataBinding {
  /**
   * The subclass sends 0 observed fields through.
   */
  public FansDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FansDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back parentless: the chain passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FansDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FansDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FansDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_fans, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FansDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FansDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_fans, null, false, component);
  }

  public static FansDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FansDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FansDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_fans);
  }
}
