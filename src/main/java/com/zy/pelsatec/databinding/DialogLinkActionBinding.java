/*
 * Declares the data-binding type for the dialog_link_action layout: four TextView fields, set once
 * by the constructor, plus static factories. The inflate and bind overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take
 * one. Those either inflate the layout through ViewDataBinding.inflateInternal or bind an existing
 * view by layout id. The class is abstract; a subclass resolves the views and does the rebinding.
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
 * Binding for R.layout.dialog_link_action, one field per id'd view.
 */
public abstract class DialogLinkActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMute;

  @NonNull
  public final android.widget.TextView tvCamera;

  @NonNull
  public final android.widget.TextView tvSetting;

  @NonNull
  public final android.widget.TextView tvClose;

  /**
   * Public so a subclass can pass in the views it resolved; _localFieldCount is how many
   * observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  public DialogLinkActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMute,
      android.widget.TextView tvCamera,
      android.widget.TextView tvSetting,
      android.widget.TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMute = tvMute;
    this.tvCamera = tvCamera;
    this.tvSetting = tvSetting;
    this.tvClose = tvClose;
  }

  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is not attached to any view group.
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
    // Inflates this layout id, attaching to root only when attachToRoot is true, and returns the
    // binding created for it as this type.
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_action, null, false, component);
  }

  public static DialogLinkActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this type.
    return (DialogLinkActionBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_action);
  }
}
