/*
 * Holds typed references to the six required child views of activity_suit_gift_wall_detail,
 * together with its FrameLayout root. inflate builds the layout and delegates to bind. bind looks
 * up each id in turn, stops at the first one that is missing, and builds the binding only when
 * every lookup has succeeded. All fields are final, so the view references stay fixed for the life
 * of the instance.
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
 * Binding for R.layout.activity_suit_gift_wall_detail.
 */
public final class ActivitySuitGiftWallDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivSuitBg;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * Reachable only from bind, which guarantees that no argument is null.
   */
  private ActivitySuitGiftWallDetailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivSuitBg, @NonNull android.view.View statusBarView, @NonNull android.widget.ImageView backIv, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvNum, @NonNull android.widget.FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.ivSuitBg = ivSuitBg;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.tvTitle = tvTitle;
    this.tvNum = tvNum;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuitGiftWallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuitGiftWallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. The manual addView below does the
    // attaching, and a null parent combined with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_suit_gift_wall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuitGiftWallDetailBinding bind(@NonNull View rootView) {
    // Set just before each break, so after the labelled block it names the view whose lookup
    // returned null.
    int missingId;
    missingId: {
      // Order matters only for reporting: when several views are missing, the exception names the
      // one checked first, here iv_suit_bg.
      android.widget.ImageView ivSuitBg = ViewBindings.findChildViewById(rootView, R.id.iv_suit_bg);
      if (ivSuitBg == null) {
        missingId = R.id.iv_suit_bg;
        break missingId;
      }
      android.view.View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
      if (statusBarView == null) {
        missingId = R.id.status_bar_view;
        break missingId;
      }
      android.widget.ImageView backIv = ViewBindings.findChildViewById(rootView, R.id.back_iv);
      if (backIv == null) {
        missingId = R.id.back_iv;
        break missingId;
      }
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        missingId = R.id.tv_title;
        break missingId;
      }
      android.widget.TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        missingId = R.id.tv_num;
        break missingId;
      }
      // fragment_container is looked up like the others. If the layout's element with this id is
      // not a FrameLayout, the assignment throws a ClassCastException instead of returning null.
      android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        missingId = R.id.fragment_container;
        break missingId;
      }
      // The cast requires the view passed to bind to be a FrameLayout.
      return new ActivitySuitGiftWallDetailBinding((android.widget.FrameLayout) rootView, ivSuitBg, statusBarView, backIv, tvTitle, tvNum, fragmentContainer);
    }
    // Converts the id to its resource name, so the message reads like app:id/tv_title rather than
    // a number.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
