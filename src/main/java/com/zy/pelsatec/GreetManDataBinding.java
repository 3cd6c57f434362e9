/*
 * Inflates or attaches a data binding for the dialog_man_quick_greet layout. All inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout id and all bind overloads end in the
 * inherited bind lookup using the same id. The forms without a component use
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
 * Binding for R.layout.dialog_man_quick_greet.
 */
public abstract class GreetManDataBinding extends ViewDataBinding {
  /**
   * The field count passed here sizes the base class's observed-field table;
   * GreetManDataBindingImpl passes 0, so it observes nothing.
   */
  public GreetManDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component form with root null and attachToRoot false, giving a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root, when given, supplies layout params; attachToRoot decides whether the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreetManDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_man_quick_greet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetManDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_man_quick_greet, null, false, component);
  }

  public static GreetManDataBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetManDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (GreetManDataBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_man_quick_greet);
  }
}
