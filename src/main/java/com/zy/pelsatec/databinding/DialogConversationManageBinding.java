/*
 * Abstract data binding type for dialog_conversation_manage that exposes the layout's two
 * RecyclerViews, rcvAction and rcvType, as final fields set once in the constructor. The overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The concrete instance is a
 * subclass such as DialogConversationManageBindingImpl, which fills both fields from its mapped
 * view slots.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_conversation_manage.
 */
public abstract class DialogConversationManageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvAction;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvType;

  /**
   * Takes rcvAction before rcvType. A subclass must pass the views in that order, or the two
   * fields end up swapped.
   */
  public DialogConversationManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvAction,
      androidx.recyclerview.widget.RecyclerView rcvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvAction = rcvAction;
    this.rcvType = rcvType;
  }

  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root view, and attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConversationManageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_conversation_manage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root is detached and its XML layout params are not
    // resolved.
    return ViewDataBinding.<DialogConversationManageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_conversation_manage, null, false, component);
  }

  public static DialogConversationManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConversationManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_conversation_manage tree. The layout id
    // tells ViewDataBinding which binding to build for it.
    return (DialogConversationManageBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_conversation_manage);
  }
}
