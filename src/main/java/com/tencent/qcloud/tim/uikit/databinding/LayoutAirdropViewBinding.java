/*
 * Gives typed access to the layout_airdrop_view layout: a FrameLayout root with an ImageView
 * ivNoTime and a TextView tvTime. Both inflate overloads end in bind, which finds both views or
 * throws a NullPointerException naming the first absent one, so a built binding never holds null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.layout_airdrop_view.
 */
public final class LayoutAirdropViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivNoTime;

  @NonNull
  public final android.widget.TextView tvTime;

  private LayoutAirdropViewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivNoTime, @NonNull android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.ivNoTime = ivNoTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirdropViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirdropViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_airdrop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirdropViewBinding bind(@NonNull View rootView) {
    int missingId;
    // ivNoTime is looked up first, so if both views are absent the message names ivNoTime.
    missingId: {
      android.widget.ImageView ivNoTime = ViewBindings.findChildViewById(rootView, R.id.ivNoTime);
      if (ivNoTime == null) {
        missingId = R.id.ivNoTime;
        break missingId;
      }
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        missingId = R.id.tvTime;
        break missingId;
      }
      // A root other than FrameLayout fails this cast with ClassCastException.
      return new LayoutAirdropViewBinding((android.widget.FrameLayout) rootView, ivNoTime, tvTime);
    }
    // Message form: package:id/tvTime when only tvTime is missing.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
