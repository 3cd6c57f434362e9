/*
 * Abstract binding for dialog_drill_privilege that exposes six id'd views as final fields: a
 * ConstraintLayout, a LinearLayout, two ImageViews and two TextViews. The constructor receives
 * them by position from PrivilegeDrillDialogBindingImpl, which casts its slots 1 to 6 in parameter
 * order, and stores them after the base constructor runs. The static inflate and bind overloads
 * use either DataBindingUtil's default component or an explicit one, and all of them pass
 * R.layout.dialog_drill_privilege to ViewDataBinding.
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
 * Binding for R.layout.dialog_drill_privilege.
 */
public abstract class PrivilegeDrillDialogBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so each field stays tied to the tree this binding was
   * made for.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDrillLightBg;

  @NonNull
  public final android.widget.LinearLayout clDetailBg;

  @NonNull
  public final android.widget.ImageView ivDrillImage;

  @NonNull
  public final android.widget.ImageView ivPrivilegeName;

  @NonNull
  public final android.widget.TextView tvPrivilegeDetail;

  @NonNull
  public final android.widget.TextView tvRequire;

  /**
   * ivDrillImage and ivPrivilegeName are both ImageViews, and tvPrivilegeDetail and tvRequire are
   * both TextViews. Swapping either pair compiles but silently crosses the views, so keep the
   * order the Impl passes.
   */
  public PrivilegeDrillDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clDrillLightBg,
      android.widget.LinearLayout clDetailBg,
      android.widget.ImageView ivDrillImage,
      android.widget.ImageView ivPrivilegeName,
      android.widget.TextView tvPrivilegeDetail,
      android.widget.TextView tvRequire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDrillLightBg = clDrillLightBg;
    this.clDetailBg = clDetailBg;
    this.ivDrillImage = ivDrillImage;
    this.ivPrivilegeName = ivPrivilegeName;
    this.tvPrivilegeDetail = tvPrivilegeDetail;
    this.tvRequire = tvRequire;
  }

  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivilegeDrillDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_drill_privilege, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its root gets no layout params from a
    // container.
    return ViewDataBinding.<PrivilegeDrillDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_drill_privilege, null, false, component);
  }

  public static PrivilegeDrillDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeDrillDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivilegeDrillDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_drill_privilege);
  }
}
