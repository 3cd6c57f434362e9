/*
 * Wraps the dialog_guard_bid layout, whose top view is a LinearLayout, as a ViewBinding holding
 * direct references to three image views and two text views. Both inflate overloads build the view
 * tree and hand its top view to bind. bind looks up each required id once and builds the binding
 * from the results, so callers use the public fields instead of repeated view lookups. A layout
 * lacking any of these ids fails at bind time, not when a field is first used.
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
 * Binding for R.layout.dialog_guard_bid.
 */
public final class DialogGuardBidBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot; its type follows from the cast in bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivGuardTargetHead;

  @NonNull
  public final android.widget.ImageView ivGuardHead;

  @NonNull
  public final android.widget.ImageView ivGuardTag;

  @NonNull
  public final android.widget.TextView tvOneClickGuard;

  @NonNull
  public final android.widget.TextView tvUpValue;

  private DialogGuardBidBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivGuardTargetHead, @NonNull android.widget.ImageView ivGuardHead, @NonNull android.widget.ImageView ivGuardTag, @NonNull android.widget.TextView tvOneClickGuard, @NonNull android.widget.TextView tvUpValue) {
    this.rootView = rootView;
    this.ivGuardTargetHead = ivGuardTargetHead;
    this.ivGuardHead = ivGuardHead;
    this.ivGuardTag = ivGuardTag;
    this.tvOneClickGuard = tvOneClickGuard;
    this.tvUpValue = tvUpValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned view is the layout's own top view rather
    // than the parent; parent still supplies layout params. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_guard_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardBidBinding bind(@NonNull View rootView) {
    int missingId;
    // Labelled block: lookups run in field order, and the first one that finds nothing records its
    // id and breaks to the throw below. Only the earliest absent view is reported; if
    // iv_guard_head and tv_up_value are both absent, the message names iv_guard_head.
    missingId: {
      android.widget.ImageView ivGuardTargetHead = ViewBindings.findChildViewById(rootView, R.id.iv_guard_target_head);
      if (ivGuardTargetHead == null) {
        missingId = R.id.iv_guard_target_head;
        break missingId;
      }
      android.widget.ImageView ivGuardHead = ViewBindings.findChildViewById(rootView, R.id.iv_guard_head);
      if (ivGuardHead == null) {
        missingId = R.id.iv_guard_head;
        break missingId;
      }
      android.widget.ImageView ivGuardTag = ViewBindings.findChildViewById(rootView, R.id.iv_guard_tag);
      if (ivGuardTag == null) {
        missingId = R.id.iv_guard_tag;
        break missingId;
      }
      android.widget.TextView tvOneClickGuard = ViewBindings.findChildViewById(rootView, R.id.tv_one_click_guard);
      if (tvOneClickGuard == null) {
        missingId = R.id.tv_one_click_guard;
        break missingId;
      }
      android.widget.TextView tvUpValue = ViewBindings.findChildViewById(rootView, R.id.tv_up_value);
      if (tvUpValue == null) {
        missingId = R.id.tv_up_value;
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast requires the bound view to be a
      // LinearLayout.
      return new DialogGuardBidBinding((android.widget.LinearLayout) rootView, ivGuardTargetHead, ivGuardHead, ivGuardTag, tvOneClickGuard, tvUpValue);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
