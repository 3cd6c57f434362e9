/*
 * Inflates the fate fragment layout, or binds an existing view of it, and returns this typed
 * binding. It has no fields because no child view is exposed. Shorter overloads insert
 * DataBindingUtil's default component. The layout id is used only in the component-taking inflate
 * pair and the component-taking bind.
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
 * Binding for R.layout.fragment_fate.
 */
public abstract class FateDataBinding extends ViewDataBinding {
  /**
   * The subclass supplies 0 here.
   */
  public FateDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FateDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null root and attachToRoot false, so the view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FateDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_fate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FateDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_fate, null, false, component);
  }

  public static FateDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FateDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being from this layout.
    return (FateDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_fate);
  }
}
