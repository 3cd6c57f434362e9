/*
 * Declares the view fields for dialog_link_style_select and the factory methods that produce a
 * binding for it. Every inflate overload funnels into ViewDataBinding.inflateInternal with this
 * layout id, and both bind overloads into ViewDataBinding.bind. DataBindingUtil's default
 * component is filled in when the caller gives none.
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
 * Binding for R.layout.dialog_link_style_select, one field per id'd view.
 */
public abstract class DialogLinkStyleSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLink1;

  @NonNull
  public final android.widget.TextView rtSelect1;

  @NonNull
  public final android.widget.ImageView ivLink2;

  @NonNull
  public final android.widget.TextView rtSelect2;

  @NonNull
  public final android.widget.TextView tvLinkOpen;

  /**
   * Takes the views already resolved by a subclass; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public DialogLinkStyleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLink1,
      android.widget.TextView rtSelect1,
      android.widget.ImageView ivLink2,
      android.widget.TextView rtSelect2,
      android.widget.TextView tvLinkOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLink1 = ivLink1;
    this.rtSelect1 = rtSelect1;
    this.ivLink2 = ivLink2;
    this.rtSelect2 = rtSelect2;
    this.tvLinkOpen = tvLinkOpen;
  }

  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, so the view is inflated with no parent and is
    // not attached.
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
    // Passes the parent and attach flag through unchanged; the type argument fixes the static
    // return type to this binding.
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
    // The library returns a base ViewDataBinding; the cast narrows it to this layout's type, so
    // the view should come from dialog_link_style_select.
    return (DialogLinkStyleSelectBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_style_select);
  }
}
