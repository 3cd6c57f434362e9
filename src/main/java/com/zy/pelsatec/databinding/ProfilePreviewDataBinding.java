/*
 * Abstract binding type for activity_profile_preview that declares no view fields, so views are
 * reached from the root. The inflate overloads supply the default component when the caller gives
 * none, and each ends in inflateInternal with this layout id. bind wraps a view already inflated
 * from it.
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
 * Binding for R.layout.activity_profile_preview.
 */
public abstract class ProfilePreviewDataBinding extends ViewDataBinding {
  public ProfilePreviewDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the local field count is forwarded to the base.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return ViewDataBinding.<ProfilePreviewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_profile_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfilePreviewDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_profile_preview, null, false, component);
  }

  public static ProfilePreviewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfilePreviewDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class, and the result is cast to this
    // type.
    return (ProfilePreviewDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_profile_preview);
  }
}
