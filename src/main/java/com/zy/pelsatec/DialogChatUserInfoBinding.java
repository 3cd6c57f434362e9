/*
 * Holds direct references to the chat user-info dialog's ten views and offers static ways to
 * inflate or bind that layout. The generated subclass finds the views in the inflated tree and
 * hands them to the constructor, which stores each one in a final field. The inflate and bind
 * overloads route to inflateInternal or the base bind with the layout's id.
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
 * Binding for R.layout.dialog_chat_user_info.
 */
public abstract class DialogChatUserInfoBinding extends ViewDataBinding {
  /**
   * The layout's root, the same view the subclass takes from slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupDeclaration;

  @NonNull
  public final android.widget.ImageView ivFollow;

  @NonNull
  public final android.widget.LinearLayout llView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPic;

  @NonNull
  public final android.widget.TextView tvDeclaration;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvHobbyTag;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A plain View reference; the layout gives it no more specific type.
   */
  @NonNull
  public final android.view.View view;

  /**
   * Parameter order must match the order in which the subclass casts its slots, since references
   * are assigned by position.
   */
  public DialogChatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      androidx.constraintlayout.widget.Group groupDeclaration,
      android.widget.ImageView ivFollow,
      android.widget.LinearLayout llView,
      androidx.recyclerview.widget.RecyclerView rcvPic,
      android.widget.TextView tvDeclaration,
      android.widget.TextView tvFollow,
      android.widget.TextView tvHobbyTag,
      android.widget.TextView tvTitle,
      android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so the references never change for the binding's
    // lifetime.
    this.clRoot = clRoot;
    this.groupDeclaration = groupDeclaration;
    this.ivFollow = ivFollow;
    this.llView = llView;
    this.rcvPic = rcvPic;
    this.tvDeclaration = tvDeclaration;
    this.tvFollow = tvFollow;
    this.tvHobbyTag = tvHobbyTag;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_chat_user_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_chat_user_info, null, false, component);
  }

  public static DialogChatUserInfoBinding bind(@NonNull View view) {
    // The view should be this layout's root, because the base bind resolves the binding by the
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogChatUserInfoBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_chat_user_info);
  }
}
