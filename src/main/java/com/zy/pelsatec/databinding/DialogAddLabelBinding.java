/*
 * Entry points that create or attach a binding for dialog_add_label. Each inflate overload ends in
 * inflateInternal with this layout id. Each bind overload ends in ViewDataBinding's bind and casts
 * the result to this type. The overloads without a component argument supply DataBindingUtil's
 * default component.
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
 * Binding for R.layout.dialog_add_label.
 */
public abstract class DialogAddLabelBinding extends ViewDataBinding {
  /**
   * The field count is passed through unchanged; the implementation class in this package supplies
   * 0.
   */
  public DialogAddLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the
    // returned root is detached and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. root supplies layout params and, when attachToRoot is
    // true, also becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddLabelBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_add_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddLabelBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_add_label, null, false, component);
  }

  public static DialogAddLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddLabelBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_add_label);
  }
}
