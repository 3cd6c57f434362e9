package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_link_style_select.
 */
public abstract class DialogLinkStyleSelectBinding extends ViewDataBinding {
  public DialogLinkStyleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLinkStyleSelectBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_style_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkStyleSelectBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_style_select, null, false, component);
  }

  public static DialogLinkStyleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkStyleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkStyleSelectBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_style_select);
  }
}
