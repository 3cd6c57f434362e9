/*
 * Exposes typed ways to inflate layout_next_page or bind a view inflated from it, delegating all
 * work to the data binding library. Component-less overloads substitute the library's default
 * component before forwarding, so every path ends in inflateInternal or ViewDataBinding.bind.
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
 * Binding for R.layout.layout_next_page.
 */
public abstract class LayoutNextPageBinding extends ViewDataBinding {
  /**
   * Subclass constructor; the local field count is handed to ViewDataBinding unchanged.
   */
  public LayoutNextPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a root with attachToRoot false lets the inflater read that root's layout params
   * without adding the view to it.
   */
  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNextPageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.layout_next_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNextPageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.layout_next_page, null, false, component);
  }

  /**
   * For a view built from this layout outside these methods; uses the default component.
   */
  public static LayoutNextPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNextPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNextPageBinding)bind(component, view, com.zy.pelsatec.R.layout.layout_next_page);
  }
}
