/*
 * Declares the data-binding type for activity_withdraw_agreement. Its static inflate and bind
 * methods hand the layout id to ViewDataBinding, which returns the binding created for that
 * layout. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take one.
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
 * Binding for R.layout.activity_withdraw_agreement.
 */
public abstract class ActivityWithdrawAgreementBinding extends ViewDataBinding {
  /**
   * The local field count tells ViewDataBinding how many observable slots to track for this
   * binding.
   */
  public ActivityWithdrawAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by way of the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result. attachToRoot requires a non-null
    // root.
    return ViewDataBinding.<ActivityWithdrawAgreementBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_withdraw_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawAgreementBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_withdraw_agreement, null, false, component);
  }

  /**
   * Unlike the inflate methods, this is not marked non-null.
   */
  public static ActivityWithdrawAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding produced for this layout id is of this type. The view must
    // be the root of an inflated activity_withdraw_agreement.
    return (ActivityWithdrawAgreementBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_withdraw_agreement);
  }
}
