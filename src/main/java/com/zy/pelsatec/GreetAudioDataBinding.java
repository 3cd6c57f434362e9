/*
 * Offers typed inflate and bind methods for the activity_greet_audio layout, returning a
 * GreetAudioDataBinding with no view fields. Inflation runs through
 * ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with
 * R.layout.activity_greet_audio, and overloads lacking a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_greet_audio.
 */
public abstract class GreetAudioDataBinding extends ViewDataBinding {
  public GreetAudioDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GreetAudioDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument form, so the tree is inflated with a null parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GreetAudioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this path identical to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreetAudioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreetAudioDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_greet_audio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GreetAudioDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GreetAudioDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_greet_audio, null, false, component);
  }

  public static GreetAudioDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetAudioDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result of ViewDataBinding.bind is cast to this type.
    return (GreetAudioDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_greet_audio);
  }
}
