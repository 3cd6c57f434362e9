/*
 * Supplies static factories that inflate fragment_call_record or bind to an existing view of it,
 * typed as this class. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated versions, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. The layout exposes no views, so the constructor just forwards to the base class.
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
 * Binding for R.layout.fragment_call_record.
 */
public abstract class CallRecordDataViewBinding extends ViewDataBinding {
  /**
   * CallRecordDataViewBindingImpl passes 0 for _localFieldCount, so no observable objects are
   * watched.
   */
  public CallRecordDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CallRecordDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the overload with a null parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CallRecordDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical for a fragment's view creation, where attachToRoot should be false and the host
    // attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CallRecordDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallRecordDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_call_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CallRecordDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from a container are not applied to the root.
    return ViewDataBinding.<CallRecordDataViewBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_call_record, null, false, component);
  }

  public static CallRecordDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallRecordDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_call_record.
    return (CallRecordDataViewBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_call_record);
  }
}
