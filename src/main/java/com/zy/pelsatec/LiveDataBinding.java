/*
 * Inflates or attaches a data binding for the fragment_live layout. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in the
 * inherited bind lookup with the same id. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_live.
 */
public abstract class LiveDataBinding extends ViewDataBinding {
  /**
   * Forwards component, root view and observed-field count to ViewDataBinding.
   */
  public LiveDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends at the form at 1019 with root null and attachToRoot false, so the view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends layout params; attachToRoot true also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live, null, false, component);
  }

  public static LiveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited lookup's result, keyed by the fragment_live layout id, to this type.
    return (LiveDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_live);
  }
}
