package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_link_user.
 */
public abstract class DialogLinkUserBinding extends ViewDataBinding {
  public DialogLinkUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_user, null, false, component);
  }

  public static DialogLinkUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkUserBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_user);
  }
}
