/*
 * Typed factories for the dynamic send-gift dialog layout. Inflate overloads pass the layout id to
 * inflateInternal, bind overloads pass it to the base bind, and the overloads without a component
 * use DataBindingUtil's default one.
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
 * Binding for R.layout.dialog_dynamic_send_gift.
 */
public abstract class DialogDynamicGiftBinding extends ViewDataBinding {
  public DialogDynamicGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards the observed-field count; the subclass for this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root and the binding wraps them; with false
    // they stay detached, though a non-null root still supplies their layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDynamicGiftBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_dynamic_send_gift, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDynamicGiftBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_dynamic_send_gift, null, false, component);
  }

  public static DialogDynamicGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDynamicGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds when the view is this layout's root, since the base bind then builds this
    // layout's binding type.
    return (DialogDynamicGiftBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_dynamic_send_gift);
  }
}
