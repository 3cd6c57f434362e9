/*
 * Gives typed entry points that inflate or bind the conversation_fragment layout. Inflating goes
 * through ViewDataBinding.inflateInternal with this layout id, and binding an existing view goes
 * through the base class's static bind with the same id. The overloads without a component fill it
 * from DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.conversation_fragment.
 */
public abstract class NewImListDataBinding extends ViewDataBinding {
  /**
   * Hands the local field count to ViewDataBinding unchanged, and NewImListDataBindingImpl passes
   * 0.
   */
  public NewImListDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewImListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewImListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then inflates through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewImListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewImListDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.conversation_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewImListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root detached, without parent layout params.
    return ViewDataBinding.<NewImListDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.conversation_fragment, null, false, component);
  }

  public static NewImListDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewImListDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds if the binding made for this layout id extends NewImListDataBinding.
    return (NewImListDataBinding)bind(component, view, com.zy.pelsatec.R.layout.conversation_fragment);
  }
}
