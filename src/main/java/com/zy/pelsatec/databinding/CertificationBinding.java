/*
 * Entry point for binding activity_certification: static factories that either inflate that layout
 * or wrap a view already built from it, and return the concrete binding as this abstract type.
 * Overloads without a component argument look up the default component from DataBindingUtil and
 * pass it on. Every inflate path ends in inflateInternal with this layout id, and every bind path
 * ends in the inherited bind.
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
 * Binding for R.layout.activity_certification.
 */
public abstract class CertificationBinding extends ViewDataBinding {
  /**
   * Receives 0 for localFieldCount from the concrete subclass, because no observable fields are
   * tracked.
   */
  public CertificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, which passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be non-null for the inflated tree to have a parent to
    // join.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CertificationBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_certification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CertificationBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_certification, null, false, component);
  }

  public static CertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_certification.
    return (CertificationBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_certification);
  }
}
