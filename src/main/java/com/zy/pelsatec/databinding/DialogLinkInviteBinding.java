/*
 * Declares the data-binding type for the dialog_link_invite layout: one ImageView and three
 * TextView fields, set once by the constructor, plus static factories. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. Those inflate this layout id through ViewDataBinding.inflateInternal,
 * or bind an existing view by that id. Being abstract, the class leaves resolving the views and
 * rebinding to a subclass.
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
 * Binding for R.layout.dialog_link_invite, one field per id'd view.
 */
public abstract class DialogLinkInviteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvReject;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Public so a subclass can supply the views it resolved; _localFieldCount passes straight to
   * ViewDataBinding as the count of observable fields.
   */
  public DialogLinkInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHead,
      android.widget.TextView tvName,
      android.widget.TextView tvReject,
      android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the inflated view stays unattached.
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
    // Inflates this layout id, adding it to root only when attachToRoot is true, and returns the
    // binding as this type.
    return ViewDataBinding.<DialogLinkInviteBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and no attach.
    return ViewDataBinding.<DialogLinkInviteBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_invite, null, false, component);
  }

  public static DialogLinkInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout id and casts the result to this
    // type.
    return (DialogLinkInviteBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_invite);
  }
}
