/*
 * Gives typed entry points for the dialog_delete_recorder layout, which exposes no views as
 * fields. The convenience inflate and bind overloads fill in DataBindingUtil's default component
 * and forward to deprecated overloads that take it explicitly. Those overloads give the layout id
 * to ViewDataBinding. The class is abstract; at runtime the instance is a subclass such as
 * DialogDeleteRecorderBindingImpl.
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
 * Binding for R.layout.dialog_delete_recorder.
 */
public abstract class DialogDeleteRecorderBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observable fields a subclass tracks;
   * DialogDeleteRecorderBindingImpl passes 0.
   */
  public DialogDeleteRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding class ViewDataBinding creates. A non-null
    // root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<DialogDeleteRecorderBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_delete_recorder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view is returned detached.
    return ViewDataBinding.<DialogDeleteRecorderBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_delete_recorder, null, false, component);
  }

  public static DialogDeleteRecorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a dialog_delete_recorder tree. Otherwise the returned
    // binding is of another type and the cast fails.
    return (DialogDeleteRecorderBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_delete_recorder);
  }
}
