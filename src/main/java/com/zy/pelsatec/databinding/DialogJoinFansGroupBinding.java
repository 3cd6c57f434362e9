/*
 * Wraps the dialog_join_fans_group layout, rooted in a LinearLayout, as a ViewBinding with two
 * image views and four text views. The inflate overloads create the view tree and pass its top
 * view to bind. bind looks up the six ids in field order and returns a binding only when all are
 * found; otherwise it throws, naming the first absent id. Because the constructor is private and
 * fed only by bind, every public field is non-null for the binding's lifetime.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_join_fans_group.
 */
public final class DialogJoinFansGroupBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind's cast fixes it as a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivMyHead;

  @NonNull
  public final android.widget.ImageView ivAnchorHead;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvJoinFansGroup;

  /**
   * Only bind calls this, with views it has already null-checked, so nothing here checks them
   * again.
   */
  private DialogJoinFansGroupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivMyHead, @NonNull android.widget.ImageView ivAnchorHead, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvLevel, @NonNull android.widget.TextView tvRemark, @NonNull android.widget.TextView tvJoinFansGroup) {
    this.rootView = rootView;
    this.ivMyHead = ivMyHead;
    this.ivAnchorHead = ivAnchorHead;
    this.tvTitle = tvTitle;
    this.tvLevel = tvLevel;
    this.tvRemark = tvRemark;
    this.tvJoinFansGroup = tvJoinFansGroup;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached; the caller places getRoot where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view and not
    // parent; the optional attach is done by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_join_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFansGroupBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks out; e.g. with tv_level and tv_remark both
    // absent, tv_level is checked first, so it alone appears in the message.
    missingId: {
      android.widget.ImageView ivMyHead = ViewBindings.findChildViewById(rootView, R.id.iv_my_head);
      if (ivMyHead == null) {
        missingId = R.id.iv_my_head;
        break missingId;
      }
      android.widget.ImageView ivAnchorHead = ViewBindings.findChildViewById(rootView, R.id.iv_anchor_head);
      if (ivAnchorHead == null) {
        missingId = R.id.iv_anchor_head;
        break missingId;
      }
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        missingId = R.id.tv_title;
        break missingId;
      }
      android.widget.TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tv_level);
      if (tvLevel == null) {
        missingId = R.id.tv_level;
        break missingId;
      }
      android.widget.TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tv_remark);
      if (tvRemark == null) {
        missingId = R.id.tv_remark;
        break missingId;
      }
      android.widget.TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, R.id.tv_join_fans_group);
      if (tvJoinFansGroup == null) {
        missingId = R.id.tv_join_fans_group;
        break missingId;
      }
      // Runs only when all six views were found; passing a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogJoinFansGroupBinding((android.widget.LinearLayout) rootView, ivMyHead, ivAnchorHead, tvTitle, tvLevel, tvRemark, tvJoinFansGroup);
    }
    // Converts the id into its resource name so the message names the absent view.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
