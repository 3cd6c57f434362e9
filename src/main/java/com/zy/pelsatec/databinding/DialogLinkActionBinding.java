package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_link_action.
 */
public abstract class DialogLinkActionBinding extends ViewDataBinding {
  public DialogLinkActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_action, null, false, component);
  }

  public static DialogLinkActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkActionBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_action);
  }
}
