/*
 * Abstract data-binding type for dialog_family_cp_invite exposing eleven views: seven ImageViews
 * and four TextViews. The constructor stores the views it is handed from the subclass. The static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, filling in DataBindingUtil's default component when none is given. Callers read
 * the views from the public final fields, which are set once and not reassigned; what they show is
 * left to the code holding the binding.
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
 * Binding for R.layout.dialog_family_cp_invite.
 */
public abstract class FamilyCpInviteDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivGif;

  @NonNull
  public final android.widget.ImageView ivReject;

  @NonNull
  public final android.widget.ImageView ivSuc;

  @NonNull
  public final android.widget.ImageView ivUnit;

  @NonNull
  public final android.widget.ImageView ivUserHead1;

  @NonNull
  public final android.widget.ImageView ivUserHead2;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvGiftPrice;

  @NonNull
  public final android.widget.TextView tvUserName1;

  @NonNull
  public final android.widget.TextView tvUserName2;

  /**
   * The views in this order; FamilyCpInviteDialogBindingImpl passes its casts in the same order.
   */
  public FamilyCpInviteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivGif,
      android.widget.ImageView ivReject,
      android.widget.ImageView ivSuc,
      android.widget.ImageView ivUnit,
      android.widget.ImageView ivUserHead1,
      android.widget.ImageView ivUserHead2,
      android.widget.TextView tvGiftName,
      android.widget.TextView tvGiftPrice,
      android.widget.TextView tvUserName1,
      android.widget.TextView tvUserName2) {
    // The base class receives the component, root and observed-field count; the views below are
    // then stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    // A view of the wrong type would already have failed at the subclass's cast, before reaching
    // these assignments.
    this.ivClose = ivClose;
    this.ivGif = ivGif;
    this.ivReject = ivReject;
    this.ivSuc = ivSuc;
    this.ivUnit = ivUnit;
    this.ivUserHead1 = ivUserHead1;
    this.ivUserHead2 = ivUserHead2;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
  }

  @NonNull
  public static FamilyCpInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, so the view is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyCpInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice while adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCpInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and binds it with the given component.
    return ViewDataBinding.<FamilyCpInviteDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_family_cp_invite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FamilyCpInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and no attach.
    return ViewDataBinding.<FamilyCpInviteDialogBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_family_cp_invite, null, false, component);
  }

  public static FamilyCpInviteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyCpInviteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type; the cast holds only if
    // that binding is one.
    return (FamilyCpInviteDialogBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_family_cp_invite);
  }
}
