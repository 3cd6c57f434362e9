/*
 * Gives typed access to the three id'd views of activity_cover_selector, an image, a Banner and a
 * TextView, under a LinearLayout root. Both inflate overloads hand the new tree to bind. bind is
 * the only caller of the private constructor, so an instance is made only after every id was
 * found.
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
 * Binding for R.layout.activity_cover_selector.
 */
public final class ActivityCoverSelectorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.TextView rlBtnSend;

  private ActivityCoverSelectorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView back, @NonNull com.youth.banner.Banner banner, @NonNull android.widget.TextView rlBtnSend) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.rlBtnSend = rlBtnSend;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout itself, not parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_cover_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverSelectorBinding bind(@NonNull View rootView) {
    // Assigned only right before a break, so at the throw it holds the first id that came back
    // null.
    int missingId;
    missingId: {
      android.widget.ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        missingId = R.id.back;
        break missingId;
      }
      com.youth.banner.Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        missingId = R.id.banner;
        break missingId;
      }
      // The found view must be a TextView; any other class under rl_btn_send throws
      // ClassCastException on this assignment.
      android.widget.TextView rlBtnSend = ViewBindings.findChildViewById(rootView, R.id.rl_btn_send);
      if (rlBtnSend == null) {
        missingId = R.id.rl_btn_send;
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityCoverSelectorBinding((android.widget.LinearLayout) rootView, back, banner, rlBtnSend);
    }
    // Only the first missing id is reported; for example, with back and rl_btn_send both absent,
    // the message names back.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
