/*
 * Declares the binding type for activity_memorial_day and its static factories. Each inflate or
 * bind call that leaves out a component passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes an Object component. Those overloads hand the inflater or view,
 * together with the layout id, to ViewDataBinding, which creates the concrete binding.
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
 * Binding for R.layout.activity_memorial_day.
 */
public abstract class MemorialDayDataBindingView extends ViewDataBinding {
  /**
   * Subclasses choose the root view and how many observable fields ViewDataBinding should track
   * for them.
   */
  public MemorialDayDataBindingView(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MemorialDayDataBindingView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemorialDayDataBindingView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemorialDayDataBindingView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemorialDayDataBindingView>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_memorial_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemorialDayDataBindingView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false inflates the layout on its own, so the result is not added to any
    // parent.
    return ViewDataBinding.<MemorialDayDataBindingView>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_memorial_day, null, false, component);
  }

  public static MemorialDayDataBindingView bind(@NonNull View view) {
    // Works on a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemorialDayDataBindingView bind(@NonNull View view, @Nullable Object component) {
    return (MemorialDayDataBindingView)bind(component, view, com.zy.pelsatec.R.layout.activity_memorial_day);
  }
}
