/*
 * Gives callers the binding type for activity_message_reply. The public inflate(LayoutInflater)
 * and the three-argument inflate add the default component from DataBindingUtil and land in the
 * deprecated overloads, which call ViewDataBinding.inflateInternal with the layout id. bind(View)
 * takes the same route through bind(View, Object) to ViewDataBinding.bind and a cast.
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
 * Binding for R.layout.activity_message_reply.
 */
public abstract class MessageReplyBinding extends ViewDataBinding {
  public MessageReplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is still passed when attachToRoot is false, so a non-null root can supply layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageReplyBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_message_reply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageReplyBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_message_reply, null, false, component);
  }

  public static MessageReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to build for the view; the cast
    // assumes the view comes from activity_message_reply.
    return (MessageReplyBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_message_reply);
  }
}
