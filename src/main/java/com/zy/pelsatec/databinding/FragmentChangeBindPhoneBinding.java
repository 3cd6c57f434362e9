/*
 * Declares the view references for the change-bind-phone screen and the static ways to obtain
 * them. Each inflate overload funnels into inflateInternal with
 * R.layout.fragment_change_bind_phone, and each bind overload funnels into ViewDataBinding.bind.
 * Both paths fill these final fields through the constructor, which a concrete subclass calls with
 * the views already resolved.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_change_bind_phone: the included tool_bar, the bound number
 * (masked) and the button to bind another number.
 */
public abstract class FragmentChangeBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeBindBtn;

  @NonNull
  public final ToolBarBinding include;

  @NonNull
  public final TextView photoTv;

  /**
   * The views in this order; FragmentChangeBindPhoneBindingImpl passes its casts in the same order.
   */
  public FragmentChangeBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeBindBtn, ToolBarBinding include, TextView photoTv) {
    // _localFieldCount is the number of observed slots the subclass reserves; the Impl passes 1
    // for the include.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeBindBtn = changeBindBtn;
    this.include = include;
    this.photoTv = photoTv;
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves the app-wide default DataBindingComponent and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeBindPhoneBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_change_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent layout params.
    return ViewDataBinding.<FragmentChangeBindPhoneBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_change_bind_phone, null, false, component);
  }

  public static FragmentChangeBindPhoneBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_change_bind_phone layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangeBindPhoneBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_change_bind_phone);
  }
}
