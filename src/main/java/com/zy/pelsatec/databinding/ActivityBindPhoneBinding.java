/*
 * Exposes the bind-phone layout's two FrameLayouts as final fields and offers inflate and bind
 * entry points for it. The constructor takes the views in a fixed order and stores them once. The
 * inflate and bind overloads fill in DataBindingUtil's default component when none is given and
 * end in ViewDataBinding calls with the activity_bind_phone layout id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_bind_phone: the page (frameLayout) and the container its
 * bind-phone fragments go into.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  /**
   * This field is final and set only in the constructor, so it names the same view for the
   * binding's whole life.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The views in this order; ActivityBindPhoneBindingImpl passes its casts in the same order.
   */
  public ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, FrameLayout frameLayout) {
    // The base class gets the root and field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_bind_phone layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class built a binding for activity_bind_phone.
    return (ActivityBindPhoneBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_bind_phone);
  }
}
