/*
 * Abstract binding for dialog_permission_tip that holds its three TextViews as final fields and
 * builds instances from an inflater or an existing view. The constructor takes the views by
 * position and assigns them after the base constructor runs. PermissionTipDialogBindingImpl passes
 * them from its slots 1, 2 and 3 in title, content, confirm order. The short inflate and bind
 * overloads add DataBindingUtil's default component and forward to deprecated overloads that carry
 * R.layout.dialog_permission_tip.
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
 * Binding for R.layout.dialog_permission_tip, one field per id'd view.
 */
public abstract class PermissionTipDialogBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so the binding keeps pointing at the views of the
   * tree it was built from.
   */
  @NonNull
  public final android.widget.TextView tvPermissionTipTitle;

  @NonNull
  public final android.widget.TextView tvPermissionTipContent;

  @NonNull
  public final android.widget.TextView tvPermissionTipConfirm;

  /**
   * All three view parameters are TextViews, so passing them in the wrong order still compiles;
   * the order must match the Impl's argument list.
   */
  public PermissionTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPermissionTipTitle,
      android.widget.TextView tvPermissionTipContent,
      android.widget.TextView tvPermissionTipConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPermissionTipTitle = tvPermissionTipTitle;
    this.tvPermissionTipContent = tvPermissionTipContent;
    this.tvPermissionTipConfirm = tvPermissionTipConfirm;
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionTipDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_permission_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionTipDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_permission_tip, null, false, component);
  }

  public static PermissionTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PermissionTipDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_permission_tip);
  }
}
