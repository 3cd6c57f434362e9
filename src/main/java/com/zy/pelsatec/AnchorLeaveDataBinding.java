package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_anchor_leave.
 */
public abstract class AnchorLeaveDataBinding extends ViewDataBinding {
  public AnchorLeaveDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnchorLeaveDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_anchor_leave, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnchorLeaveDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_anchor_leave, null, false, component);
  }

  public static AnchorLeaveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorLeaveDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnchorLeaveDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_anchor_leave);
  }
}
