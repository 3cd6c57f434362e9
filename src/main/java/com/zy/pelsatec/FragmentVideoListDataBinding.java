/*
 * Wraps the fragment_user_video_list layout in a typed binding with no view fields of its own.
 * Each inflate overload resolves to ViewDataBinding.inflateInternal and each bind overload to
 * ViewDataBinding.bind with R.layout.fragment_user_video_list; the overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
 * default.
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
 * Binding for R.layout.fragment_user_video_list.
 */
public abstract class FragmentVideoListDataBinding extends ViewDataBinding {
  /**
   * The subclass passes its observable-field count, 0 for this layout, straight to
   * ViewDataBinding.
   */
  public FragmentVideoListDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVideoListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoListDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_user_video_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated tree has no parent and gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentVideoListDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_user_video_list, null, false, component);
  }

  public static FragmentVideoListDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoListDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_user_video_list);
  }
}
