/*
 * Gives three ways to get the user video list binding: inflate the layout fresh, with or without a
 * parent, or bind a view that already holds it. Each short overload fills in DataBindingUtil's
 * default component and passes on to a longer one, which hands the layout id to ViewDataBinding.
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
 * Binding for R.layout.activity_user_video_list.
 */
public abstract class UserVideoListDataBing extends ViewDataBinding {
  /**
   * UserVideoListDataBingImpl passes 0 here, so the base class observes no fields for this layout.
   */
  public UserVideoListDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserVideoListDataBing inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and
    // attachToRoot false, and LayoutInflater then ignores the root element's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserVideoListDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserVideoListDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserVideoListDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_user_video_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserVideoListDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserVideoListDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_user_video_list, null, false, component);
  }

  public static UserVideoListDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserVideoListDataBing bind(@NonNull View view, @Nullable Object component) {
    return (UserVideoListDataBing)bind(component, view, com.zy.pelsatec.R.layout.activity_user_video_list);
  }
}
