/*
 * Abstract binding for popup_record_audio, whose static methods inflate the layout into a new
 * binding or attach a binding to a view already inflated from it. The short inflate and bind
 * overloads take DataBindingUtil's default component and delegate to deprecated overloads that
 * supply R.layout.popup_record_audio to ViewDataBinding. The class declares no view fields, so
 * children are reached from getRoot().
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
 * Binding for R.layout.popup_record_audio.
 */
public abstract class RecordingPopDataBinding extends ViewDataBinding {
  /**
   * RecordingPopDataBindingImpl calls this with 0 local fields.
   */
  public RecordingPopDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the tree is returned unattached.
    return ViewDataBinding.<RecordingPopDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.popup_record_audio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecordingPopDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.popup_record_audio, null, false, component);
  }

  public static RecordingPopDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordingPopDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if view maps to a binding of another type.
    return (RecordingPopDataBinding)bind(component, view, com.zy.pelsatec.R.layout.popup_record_audio);
  }
}
