package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_bind_invite_code_apply.
 */
public abstract class BindInviteCodeApplyBindingData extends ViewDataBinding {
  public BindInviteCodeApplyBindingData(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply, null, false, component);
  }

  public static BindInviteCodeApplyBindingData bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindInviteCodeApplyBindingData bind(@NonNull View view, @Nullable Object component) {
    return (BindInviteCodeApplyBindingData)bind(component, view, com.zy.pelsatec.R.layout.activity_bind_invite_code_apply);
  }
}
