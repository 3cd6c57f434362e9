package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_link_invite.
 */
public abstract class DialogLinkInviteBinding extends ViewDataBinding {
  public DialogLinkInviteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLinkInviteBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkInviteBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_invite, null, false, component);
  }

  public static DialogLinkInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkInviteBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_invite);
  }
}
