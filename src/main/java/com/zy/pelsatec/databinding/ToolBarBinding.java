/*
 * Abstract binding for the tool_bar layout that exposes its back image and two text views as final
 * fields, which a subclass supplies through the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the tool_bar layout id. Every bind overload ends in
 * ViewDataBinding.bind with that same id. The shorter forms fill in DataBindingUtil's default
 * component, which stays null unless the app sets one.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.tool_bar, the title bar pages include: back button, title and a text
 * menu on the right.
 */
public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolbarBackAll;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTvMenu;

  /**
   * The views in this order; ToolBarBindingImpl passes its casts in the same order.
   */
  public ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toolbarBackAll, TextView toolbarTitle, TextView toolbarTvMenu) {
    // The base class keeps the component and root and reserves listener slots for _localFieldCount
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackAll = toolbarBackAll;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTvMenu = toolbarTvMenu;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false, routed through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only casts the result; the layout id alone decides which binding object
    // inflateInternal builds.
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.tool_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.tool_bar, null, false, component);
  }

  public static ToolBarBinding bind(@NonNull View view) {
    // view must be the root of an inflated tool_bar layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the tool_bar layout id and casts it; a view from another layout
    // makes the cast fail.
    return (ToolBarBinding)bind(component, view, com.zy.pelsatec.R.layout.tool_bar);
  }
}
