/*
 * Gives typed entry points that inflate or bind the fragment_live_room_manager layout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Each bind overload
 * ends in the base class's static bind with the same id. The overloads that take no component fill
 * it in from DataBindingUtil.getDefaultComponent(), so callers normally use the non-deprecated
 * forms.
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
 * Binding for R.layout.fragment_live_room_manager.
 */
public abstract class LiveRoomManagerFragmentDataBinding extends ViewDataBinding {
  /**
   * Passes the local observable field count straight to ViewDataBinding, and the Impl subclass
   * passes 0.
   */
  public LiveRoomManagerFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater leaves the new view without a parent whatever attachToRoot
    // says.
    return ViewDataBinding.<LiveRoomManagerFragmentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_room_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveRoomManagerFragmentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_live_room_manager, null, false, component);
  }

  public static LiveRoomManagerFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomManagerFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding built for this layout id is a subclass of this type.
    return (LiveRoomManagerFragmentDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_live_room_manager);
  }
}
