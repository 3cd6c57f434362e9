/*
 * Provides typed entry points that inflate or bind the dialog_share_link layout through the data
 * binding runtime. Each non-deprecated overload fills in DataBindingUtil's default component and
 * forwards to its deprecated counterpart, which passes this layout id to ViewDataBinding. The
 * class declares no view fields, so callers get only the root and the base binding behaviour.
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
 * Binding for R.layout.dialog_share_link.
 */
public abstract class DialogShareLinkBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass here passes 0.
   */
  public DialogShareLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root is returned detached and gets no
    // parent layout params.
    return ViewDataBinding.<DialogShareLinkBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_share_link, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<DialogShareLinkBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_share_link, null, false, component);
  }

  public static DialogShareLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the runtime returning a subclass of this
    // type for this layout id.
    return (DialogShareLinkBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_share_link);
  }
}
