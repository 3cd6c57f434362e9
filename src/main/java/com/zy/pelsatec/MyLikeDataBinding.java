/*
 * Gives typed entry points that inflate or bind the activity_like layout. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach the
 * base class's static bind with the same id. When no component is given,
 * DataBindingUtil.getDefaultComponent() supplies it.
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
 * Binding for R.layout.activity_like.
 */
public abstract class MyLikeDataBinding extends ViewDataBinding {
  /**
   * Passes the local observable field count to ViewDataBinding, and MyLikeDataBindingImpl passes
   * 0.
   */
  public MyLikeDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the new view stays unparented even if attachToRoot is true.
    return ViewDataBinding.<MyLikeDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_like, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyLikeDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_like, null, false, component);
  }

  public static MyLikeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLikeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id extends MyLikeDataBinding.
    return (MyLikeDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_like);
  }
}
