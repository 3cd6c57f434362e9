/*
 * Binds dialog_live_room_donor: inflate produces the view tree, bind resolves five id'd children
 * of its LinearLayout root, and the private constructor stores them. One of them is a
 * SmartRefreshLayout, looked up the same way as the platform widgets.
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
 * Binding for R.layout.dialog_live_room_donor.
 */
public final class DialogLiveRoomDonorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvDonorNumber;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * The lookup only matches the id; the assignment then checks this library view type.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDonor;

  private DialogLiveRoomDonorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDonorNumber, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.ImageView ivClose, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView rcvDonor) {
    this.rootView = rootView;
    this.tvDonorNumber = tvDonorNumber;
    this.ivFaq = ivFaq;
    this.ivClose = ivClose;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcvDonor = rcvDonor;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomDonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomDonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own root view, which bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_live_room_donor, parent, false);
    // Requires a non-null parent; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomDonorBinding bind(@NonNull View rootView) {
    int missingId;
    // Each check stores its id and leaves the block at the first miss, so at most one id is ever
    // reported.
    missingId: {
      android.widget.TextView tvDonorNumber = ViewBindings.findChildViewById(rootView, R.id.tv_donor_number);
      if (tvDonorNumber == null) {
        missingId = R.id.tv_donor_number;
        break missingId;
      }
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, R.id.iv_faq);
      if (ivFaq == null) {
        missingId = R.id.iv_faq;
        break missingId;
      }
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      // Checked after the three header views; if it is absent, rcvDonor is never looked up.
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.smart_refresh_layout);
      if (smartRefreshLayout == null) {
        missingId = R.id.smart_refresh_layout;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvDonor = ViewBindings.findChildViewById(rootView, R.id.rcv_donor);
      if (rcvDonor == null) {
        missingId = R.id.rcv_donor;
        break missingId;
      }
      // Every lookup succeeded; the root must also be a LinearLayout for this cast to pass.
      return new DialogLiveRoomDonorBinding((android.widget.LinearLayout) rootView, tvDonorNumber, ivFaq, ivClose, smartRefreshLayout, rcvDonor);
    }
    // If only iv_close is missing, tv_donor_number and iv_faq are found first, and the thrown
    // message is the fixed prefix followed by a name ending in id/iv_close.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
