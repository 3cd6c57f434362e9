/*
 * Typed binding base for the fragment_gift_list layout, plus its static creation methods. The
 * two-, three- and four-argument inflate calls all reach ViewDataBinding.inflateInternal with
 * fragment_gift_list. bind reaches ViewDataBinding.bind with the same ID. Where no component is
 * given, DataBindingUtil.getDefaultComponent() fills it in.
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
 * Binding for R.layout.fragment_gift_list.
 */
public abstract class GiftDataViewBinding extends ViewDataBinding {
  public GiftDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here, so callers that need no custom binding adapters can
    // leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_gift_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root is created detached, with no layout params from a
    // parent.
    return ViewDataBinding.<GiftDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_gift_list, null, false, component);
  }

  public static GiftDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (GiftDataViewBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_gift_list);
  }
}
