package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_chat_user_info.
 */
public abstract class DialogChatUserInfoBinding extends ViewDataBinding {
  public DialogChatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_chat_user_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_chat_user_info, null, false, component);
  }

  public static DialogChatUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChatUserInfoBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_chat_user_info);
  }
}
