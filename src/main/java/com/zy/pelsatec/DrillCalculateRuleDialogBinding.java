/*
 * Typed binding for the drill-privilege calculate-rule dialog, exposing one ImageView as ivClose.
 * The subclass locates that view and passes it to the constructor. The static inflate and bind
 * overloads go to inflateInternal or the base bind with this layout's id, using DataBindingUtil's
 * default component when none is given.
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
 * Binding for R.layout.dialog_drill_privilege_calculate_rule.
 */
public abstract class DrillCalculateRuleDialogBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's mapped array, the view with id iv_close.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  public DrillCalculateRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, so the reference stays fixed for the binding's lifetime.
    this.ivClose = ivClose;
  }

  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrillCalculateRuleDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_drill_privilege_calculate_rule, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrillCalculateRuleDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_drill_privilege_calculate_rule, null, false, component);
  }

  public static DrillCalculateRuleDialogBinding bind(@NonNull View view) {
    // The view should be this layout's root, since the base bind matches the binding by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrillCalculateRuleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrillCalculateRuleDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_drill_privilege_calculate_rule);
  }
}
