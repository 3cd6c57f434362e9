/*
 * Declares the data-binding type for the dialog_link_other_user layout, which exposes a single
 * RecyclerView field. The inflate overloads without a component and the bind overload without one
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one.
 * Those inflate this layout id through ViewDataBinding.inflateInternal, or bind an already
 * inflated view by that id. Being abstract, the class relies on a subclass to resolve rcvLink and
 * handle rebinding.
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
 * Binding for R.layout.dialog_link_other_user, one field per id'd view.
 */
public abstract class DialogLinkOtherUserBinding extends ViewDataBinding {
  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvLink;

  /**
   * A subclass passes the RecyclerView it resolved; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public DialogLinkOtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvLink = rcvLink;
  }

  @NonNull
  public static DialogLinkOtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; the result is returned as this type.
    return ViewDataBinding.<DialogLinkOtherUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_other_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkOtherUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_other_user, null, false, component);
  }

  public static DialogLinkOtherUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkOtherUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for an already inflated view of this layout id.
    return (DialogLinkOtherUserBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_other_user);
  }
}
