/*
 * Exposes the views of fragment_bind_phone as final fields, with the included tool bar held as its
 * own ToolBarBinding, so callers reach them without id lookups. The static factories end in
 * inflateInternal or ViewDataBinding.bind with the layout id. BindPhoneDataBindingImpl fills the
 * fields through the constructor below.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_bind_phone: phone number and code inputs, the send-code and
 * submit buttons and the help link.
 */
public abstract class BindPhoneDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqTv;

  /**
   * The included tool_bar layout, held as its binding rather than a view. The Impl links it as a
   * contained binding and forwards invalidation, pending checks, lifecycle owner and execution to
   * it.
   */
  @NonNull
  public final ToolBarBinding include;

  @NonNull
  public final EditText inputCodeEt;

  @NonNull
  public final EditText inputPhoneEt;

  @NonNull
  public final TextView obtainCodeBtn;

  @NonNull
  public final TextView submitBtn;

  /**
   * The views in this order; BindPhoneDataBindingImpl passes its casts in the same order.
   */
  public BindPhoneDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqTv, ToolBarBinding include, EditText inputCodeEt, EditText inputPhoneEt,
      TextView obtainCodeBtn, TextView submitBtn) {
    // The fields are final and assigned only here, so they stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.faqTv = faqTv;
    this.include = include;
    this.inputCodeEt = inputCodeEt;
    this.inputPhoneEt = inputPhoneEt;
    this.obtainCodeBtn = obtainCodeBtn;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this layout id; with attachToRoot true the inflated view is added to
    // root.
    return ViewDataBinding.<BindPhoneDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindPhoneDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_bind_phone, null, false, component);
  }

  public static BindPhoneDataBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_bind_phone layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id chooses the binding class built for view.
    return (BindPhoneDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_bind_phone);
  }
}
