/*
 * Creates the binding type for the video details activity layout by inflation or by binding a view
 * already inflated from it. No child-view fields are declared. Overloads without a component pick
 * DataBindingUtil's default and forward to the full versions. Those full versions, the two
 * component-taking inflates and the component-taking bind, are the only code that names the layout
 * id.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_dynamic_video_details.
 */
public abstract class DynamicVideoDetailsDataBing extends ViewDataBinding {
  /**
   * Receives 0 from the subclass, matching its empty field observation.
   */
  public DynamicVideoDetailsDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the overload with a null root and attachToRoot false, so no
    // parent is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and the view is attached only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicVideoDetailsDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_dynamic_video_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicVideoDetailsDataBing>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_dynamic_video_details, null, false, component);
  }

  public static DynamicVideoDetailsDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicVideoDetailsDataBing bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from this layout.
    return (DynamicVideoDetailsDataBing)bind(component, view, com.zy.pelsatec.R.layout.activity_dynamic_video_details);
  }
}
