/*
 * Exposes inflate and bind factories for activity_introduce_youself. The shorter overloads supply
 * DataBindingUtil's default component, and one-argument inflate also uses a null parent with no
 * attach. The longer overloads give ViewDataBinding this layout's id through inflateInternal or
 * bind, and the library returns the concrete binding typed as this class.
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
 * Binding for R.layout.activity_introduce_youself.
 */
public abstract class IntroduceYourselfDataBiding extends ViewDataBinding {
  /**
   * Passes the observed-field count through to ViewDataBinding; the subclass supplies 0.
   */
  public IntroduceYourselfDataBiding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving an unattached view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroduceYourselfDataBiding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_introduce_youself, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attach.
    return ViewDataBinding.<IntroduceYourselfDataBiding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_introduce_youself, null, false, component);
  }

  public static IntroduceYourselfDataBiding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroduceYourselfDataBiding bind(@NonNull View view, @Nullable Object component) {
    // The component-first argument order selects ViewDataBinding's static bind, not this method.
    return (IntroduceYourselfDataBiding)bind(component, view, com.zy.pelsatec.R.layout.activity_introduce_youself);
  }
}
