/*
 * Static factories for the fragment_comment data binding, returning the concrete binding under
 * this abstract type. inflate creates the layout and bind wraps a view that already exists.
 * Overloads without a component first fetch DataBindingUtil's default component. Inflation ends in
 * inflateInternal with this layout id, and binding ends in the inherited bind.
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
 * Binding for R.layout.fragment_comment.
 */
public abstract class CommentDataBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 local fields, as nothing in this layout is observed.
   */
  public CommentDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supply a non-null root whenever attachToRoot is true, or there is no parent to add the view
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_comment, null, false, component);
  }

  public static CommentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from fragment_comment.
    return (CommentDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_comment);
  }
}
