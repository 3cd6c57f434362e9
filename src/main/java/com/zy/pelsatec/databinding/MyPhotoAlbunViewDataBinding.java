/*
 * Defines the binding type for activity_my_photo_album and how to obtain one. Calls that leave out
 * a component use DataBindingUtil.getDefaultComponent() and go to the deprecated overloads. Those
 * hand the layout id to ViewDataBinding: inflateInternal for a fresh view tree, or bind for a view
 * already inflated from this layout.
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
 * Binding for R.layout.activity_my_photo_album.
 */
public abstract class MyPhotoAlbunViewDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, and
   * _root is the top view of the inflated layout.
   */
  public MyPhotoAlbunViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MyPhotoAlbunViewDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyPhotoAlbunViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here; root and attachToRoot reach the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPhotoAlbunViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyPhotoAlbunViewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_my_photo_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyPhotoAlbunViewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflate(LayoutInflater) arrives here, so a binding made that way has a root with no parent.
    return ViewDataBinding.<MyPhotoAlbunViewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_my_photo_album, null, false, component);
  }

  public static MyPhotoAlbunViewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyPhotoAlbunViewDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyPhotoAlbunViewDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_my_photo_album);
  }
}
