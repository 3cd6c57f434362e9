/*
 * Gives entry points for a data-binding object over showlive_follow_anchor_dialog, with no view
 * fields of its own. All inflate overloads reach ViewDataBinding.inflateInternal with this layout
 * id, and both bind overloads reach ViewDataBinding.bind. DataBindingUtil's default component is
 * supplied when the caller passes none.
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
 * Binding for R.layout.showlive_follow_anchor_dialog.
 */
public abstract class FollowAnchorDataBinding extends ViewDataBinding {
  /**
   * Passes component, root and the observed-field count straight to ViewDataBinding; the subclass
   * chooses the count.
   */
  public FollowAnchorDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only if attachToRoot is true, and
    // binds it with the component.
    return ViewDataBinding.<FollowAnchorDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.showlive_follow_anchor_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FollowAnchorDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.showlive_follow_anchor_dialog, null, false, component);
  }

  public static FollowAnchorDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowAnchorDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this layout id is cast to this type, so it must be one.
    return (FollowAnchorDataBinding)bind(component, view, com.zy.pelsatec.R.layout.showlive_follow_anchor_dialog);
  }
}
