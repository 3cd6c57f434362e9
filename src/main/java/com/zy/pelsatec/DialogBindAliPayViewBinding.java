/*
 * Static helpers that build or attach the typed binding for this dialog layout. Each overload ends
 * at inflateInternal or the base bind with the layout's resource id, and the shorter ones supply
 * DataBindingUtil's default component. The concrete subclass does the view mapping.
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
 * Binding for R.layout.dialog_bind_alipay.
 */
public abstract class DialogBindAliPayViewBinding extends ViewDataBinding {
  public DialogBindAliPayViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count passed up sizes the base class's observed-field table; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, optionally attaching it to root, and wraps the resulting views in a new
    // binding of this type.
    return ViewDataBinding.<DialogBindAliPayViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_bind_alipay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBindAliPayViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_bind_alipay, null, false, component);
  }

  public static DialogBindAliPayViewBinding bind(@NonNull View view) {
    // Uses the default component; the view passed in should be this layout's root, as the lookup
    // is keyed on its id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindAliPayViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBindAliPayViewBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_bind_alipay);
  }
}
