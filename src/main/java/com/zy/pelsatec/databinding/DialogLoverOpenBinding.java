/*
 * Declares the data-binding fields for dialog_lover_open, one AnimView and four ImageViews,
 * together with the static ways to get a binding. The inflate overloads fill in DataBindingUtil's
 * default component when none is given and end in ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads end in ViewDataBinding.bind with the same id. The runtime then supplies a
 * concrete subclass, and DialogLoverOpenBindingImpl fills these fields from its slot array.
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
 * Binding for R.layout.dialog_lover_open.
 */
public abstract class DialogLoverOpenBinding extends ViewDataBinding {
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivBottom;

  @NonNull
  public final android.widget.ImageView ivBtn;

  @NonNull
  public final android.widget.ImageView ivTop;

  /**
   * _localFieldCount is how many observable fields the binding watches, and the subclass passes 0.
   * The five views are stored exactly as passed, with no null check at this level.
   */
  public DialogLoverOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.tencent.qgame.animplayer.AnimView animView,
      android.widget.ImageView ivBg,
      android.widget.ImageView ivBottom,
      android.widget.ImageView ivBtn,
      android.widget.ImageView ivTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.ivBg = ivBg;
    this.ivBottom = ivBottom;
    this.ivBtn = ivBtn;
    this.ivTop = ivTop;
  }

  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_lover_open and returns the binding attached to its root; root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<DialogLoverOpenBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_lover_open, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLoverOpenBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_lover_open, null, false, component);
  }

  public static DialogLoverOpenBinding bind(@NonNull View view) {
    // Uses the default component for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoverOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for view; the generic result is
    // cast to this type.
    return (DialogLoverOpenBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_lover_open);
  }
}
