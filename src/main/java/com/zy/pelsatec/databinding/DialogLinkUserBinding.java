/*
 * Holds direct references to the ten id'd views of dialog_link_user: two LinearLayout groups, two
 * titles, two images, a RecyclerView and three Switches. The static inflate and bind overloads
 * hand the layout id to ViewDataBinding, and a subclass constructor supplies the views in the same
 * order as the fields.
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
 * Binding for R.layout.dialog_link_user, one field per id'd view.
 */
public abstract class DialogLinkUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout groupLink;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvLink;

  @NonNull
  public final android.widget.LinearLayout groupSetting;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.Switch swFansLink;

  @NonNull
  public final android.widget.Switch swInviteLink;

  @NonNull
  public final android.widget.Switch swLink;

  public DialogLinkUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout groupLink,
      android.widget.TextView tvTitle1,
      android.widget.TextView tvTitle2,
      android.widget.ImageView ivSetting,
      androidx.recyclerview.widget.RecyclerView rcvLink,
      android.widget.LinearLayout groupSetting,
      android.widget.ImageView ivBack,
      android.widget.Switch swFansLink,
      android.widget.Switch swInviteLink,
      android.widget.Switch swLink) {
    // The views are stored exactly as passed; the base class receives only the component, root and
    // local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLink = groupLink;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.ivSetting = ivSetting;
    this.rcvLink = rcvLink;
    this.groupSetting = groupSetting;
    this.ivBack = ivBack;
    this.swFansLink = swFansLink;
    this.swInviteLink = swInviteLink;
    this.swLink = swLink;
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reuses the four-argument overload with DataBindingUtil's default component, which is null
    // unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through as given; when true, the inflated tree is added to root.
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_link_user, null, false, component);
  }

  public static DialogLinkUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is needed because ViewDataBinding.bind returns the base type; it succeeds when the
    // view is the root of this layout.
    return (DialogLinkUserBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_link_user);
  }
}
