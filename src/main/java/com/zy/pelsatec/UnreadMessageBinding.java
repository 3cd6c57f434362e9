/*
 * Typed factory for activity_unread_message. Each inflate overload ends in inflateInternal with
 * that layout id, and each bind overload ends in the base class's bind lookup for it. Overloads
 * without a component argument use DataBindingUtil's default one. UnreadMessageBindingImpl is the
 * subclass shown for this layout.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_unread_message.
 */
public abstract class UnreadMessageBinding extends ViewDataBinding {
  /**
   * The local field count passes through unchanged; UnreadMessageBindingImpl supplies 0.
   */
  public UnreadMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view becomes a child of root; with
    // false, root only provides layout parameters.
    return ViewDataBinding.<UnreadMessageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_unread_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return ViewDataBinding.<UnreadMessageBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_unread_message, null, false, component);
  }

  public static UnreadMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnreadMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup uses this layout's id, and its result is cast to this class.
    return (UnreadMessageBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_unread_message);
  }
}
