/*
 * Provides static factories that inflate dialog_call_notify or bind to a view already built from
 * it, returning this binding type. Calls without a component get DataBindingUtil's default
 * component and fall through to the deprecated overloads, which give the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. No views are exposed, so construction
 * only reaches the base class.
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
 * Binding for R.layout.dialog_call_notify.
 */
public abstract class CallNotifyDialogDataBing extends ViewDataBinding {
  /**
   * CallNotifyDialogDataBingImpl passes 0 here, so no observable fields are tracked.
   */
  public CallNotifyDialogDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CallNotifyDialogDataBing inflate(@NonNull LayoutInflater inflater) {
    // Ends in the null-parent form, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallNotifyDialogDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallNotifyDialogDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallNotifyDialogDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_call_notify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallNotifyDialogDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the caller decides where the returned root goes.
    return ViewDataBinding.<CallNotifyDialogDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_call_notify, null, false, component);
  }

  public static CallNotifyDialogDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallNotifyDialogDataBing bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_call_notify.
    return (CallNotifyDialogDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialog_call_notify);
  }
}
