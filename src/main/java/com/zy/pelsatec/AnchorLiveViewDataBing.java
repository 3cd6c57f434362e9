/*
 * Typed entry points to the dialog_live_anchor_level layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding's static bind for the same id. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(), and AnchorLiveViewDataBingImpl does the per-instance
 * work.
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
 * Binding for R.layout.dialog_live_anchor_level.
 */
public abstract class AnchorLiveViewDataBing extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the base class watches; the Impl passes 0.
   */
  public AnchorLiveViewDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, so the view is inflated with a null parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null;
    // with false, root only supplies layout params.
    return ViewDataBinding.<AnchorLiveViewDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_live_anchor_level, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are dropped until the caller adds it
    // somewhere with its own params.
    return ViewDataBinding.<AnchorLiveViewDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_live_anchor_level, null, false, component);
  }

  public static AnchorLiveViewDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorLiveViewDataBing bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated dialog_live_anchor_level; the cast narrows
    // the library's result to this type.
    return (AnchorLiveViewDataBing)bind(component, view, com.zy.pelsatec.R.layout.dialog_live_anchor_level);
  }
}
