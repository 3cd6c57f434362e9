/*
 * Offers static factories that inflate dialog_call_money or bind an existing view of it, returning
 * this binding type. The overloads without a component fill in DataBindingUtil's default and
 * delegate to the deprecated forms, which pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The layout exposes no views, so the constructor only forwards to the base
 * class.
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
 * Binding for R.layout.dialog_call_money.
 */
public abstract class CallMoneyDataBing extends ViewDataBinding {
  /**
   * CallMoneyDataBingImpl passes 0 for _localFieldCount, so this binding tracks no observable
   * objects.
   */
  public CallMoneyDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument form, giving a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallMoneyDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_call_money, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller attaches the returned root, such as when
    // setting it as a dialog's content.
    return ViewDataBinding.<CallMoneyDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_call_money, null, false, component);
  }

  public static CallMoneyDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallMoneyDataBing bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view came from dialog_call_money.
    return (CallMoneyDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialog_call_money);
  }
}
