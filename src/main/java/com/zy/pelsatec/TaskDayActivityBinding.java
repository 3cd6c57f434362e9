/*
 * Typed factory for activity_task_day. Each inflate overload ends in inflateInternal with that
 * layout id, and both bind overloads end in the base class's bind lookup with the same id. The
 * short forms supply DataBindingUtil's default component. TaskDayActivityBindingImpl is the
 * subclass shown for this layout.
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
 * Binding for R.layout.activity_task_day.
 */
public abstract class TaskDayActivityBinding extends ViewDataBinding {
  /**
   * The local field count passes through unchanged; TaskDayActivityBindingImpl supplies 0.
   */
  public TaskDayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TaskDayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskDayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskDayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; with false, root
    // only provides its layout parameters.
    return ViewDataBinding.<TaskDayActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_task_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TaskDayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must place the returned root view in a
    // hierarchy itself.
    return ViewDataBinding.<TaskDayActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_task_day, null, false, component);
  }

  public static TaskDayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskDayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout's id, and its result is cast to this class.
    return (TaskDayActivityBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_task_day);
  }
}
