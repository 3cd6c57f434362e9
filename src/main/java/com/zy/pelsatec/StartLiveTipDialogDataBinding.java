/*
 * Provides static factories for the dialog_start_live_tip layout. The binding declares no view
 * fields, so it carries only the root held by the base class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_start_live_tip, and each bind overload ends
 * in the library lookup that builds the subclass for that layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_start_live_tip.
 */
public abstract class StartLiveTipDialogDataBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so subclasses pass only the component, root and local field count.
   */
  public StartLiveTipDialogDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params. With attachToRoot true the inflated layout is also added to
    // root, as with LayoutInflater.
    return ViewDataBinding.<StartLiveTipDialogDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_start_live_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StartLiveTipDialogDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_start_live_tip, null, false, component);
  }

  public static StartLiveTipDialogDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartLiveTipDialogDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_start_live_tip layout; the layout id picks the
    // binding class built for it.
    return (StartLiveTipDialogDataBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_start_live_tip);
  }
}
