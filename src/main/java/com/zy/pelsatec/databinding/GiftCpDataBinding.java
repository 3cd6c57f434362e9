/*
 * Abstract typed binding for the fragment_gift_cp layout, together with its static factories. The
 * inflate overloads route to ViewDataBinding.inflateInternal with that layout and the bind
 * overloads to ViewDataBinding.bind. The library returns the concrete subclass registered for the
 * layout. Overloads that lack a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_gift_cp.
 */
public abstract class GiftCpDataBinding extends ViewDataBinding {
  public GiftCpDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftCpDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument overload, which is
    // handed the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftCpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftCpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftCpDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_gift_cp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftCpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GiftCpDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_gift_cp, null, false, component);
  }

  public static GiftCpDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftCpDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_gift_cp; the layout ID passed tells the library
    // which binding class to create.
    return (GiftCpDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_gift_cp);
  }
}
