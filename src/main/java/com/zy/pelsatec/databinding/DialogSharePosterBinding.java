/*
 * Provides typed entry points that inflate or bind the dialog_share_poster layout through the data
 * binding runtime. Every non-deprecated overload supplies DataBindingUtil's default component and
 * hands off to the deprecated overload with the same shape, which passes this layout id to
 * ViewDataBinding. No view fields are declared, so a caller reaches only the root and the base
 * binding behaviour.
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
 * Binding for R.layout.dialog_share_poster.
 */
public abstract class DialogSharePosterBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  public DialogSharePosterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root without parent layout params.
    return ViewDataBinding.<DialogSharePosterBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_share_poster, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attach.
    return ViewDataBinding.<DialogSharePosterBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_share_poster, null, false, component);
  }

  public static DialogSharePosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharePosterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the runtime builds a subclass of
    // this type for this layout id.
    return (DialogSharePosterBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_share_poster);
  }
}
