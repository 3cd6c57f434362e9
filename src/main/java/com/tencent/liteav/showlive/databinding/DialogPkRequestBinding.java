/*
 * Wraps the views of the dialog_pk_request layout in typed fields, found once when the binding is
 * built. The inflate methods inflate the layout and pass its root to bind. bind looks up each of
 * the eleven required views and either builds an instance holding all of them or throws for the
 * first one missing. Callers then set texts and images, and attach listeners, through the public
 * fields.
 */
package com.tencent.liteav.showlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_pk_request.
 */
public final class DialogPkRequestBinding implements ViewBinding {
  /**
   * A FrameLayout, because bind casts the root to that type. getRoot hands it back for the
   * dialog's content.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The three background fields are plain Views, so bind accepts a view of any type under these
   * ids.
   */
  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final android.view.View bgView1;

  @NonNull
  public final android.view.View bgView2;

  /**
   * The one ImageView among the request views. The others after it are TextViews.
   */
  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPkTime;

  @NonNull
  public final android.widget.TextView tvSetting;

  @NonNull
  public final android.widget.TextView tvReason;

  @NonNull
  public final android.widget.TextView tvReasonTip;

  @NonNull
  public final android.widget.TextView tvReject;

  @NonNull
  public final android.widget.TextView tvAccept;

  /**
   * Private, so only bind can create an instance, and only after every argument has been found
   * non-null.
   */
  private DialogPkRequestBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View bgView, @NonNull android.view.View bgView1, @NonNull android.view.View bgView2, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPkTime, @NonNull android.widget.TextView tvSetting, @NonNull android.widget.TextView tvReason, @NonNull android.widget.TextView tvReasonTip, @NonNull android.widget.TextView tvReject, @NonNull android.widget.TextView tvAccept) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvPkTime = tvPkTime;
    this.tvSetting = tvSetting;
    this.tvReason = tvReason;
    this.tvReasonTip = tvReasonTip;
    this.tvReject = tvReject;
    this.tvAccept = tvAccept;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately. As a result,
    // inflate always returns the layout root that bind expects. attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_pk_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkRequestBinding bind(@NonNull View rootView) {
    int missingId;
    // Each lookup searches below the root for one id. A null result records that id and jumps past
    // the constructor call to the throw. For example, if tvReason and tvAccept are both absent,
    // only tvReason is named, because it is checked first.
    missingId: {
      android.view.View bgView = ViewBindings.findChildViewById(rootView, R.id.bgView);
      if (bgView == null) {
        missingId = R.id.bgView;
        break missingId;
      }
      android.view.View bgView1 = ViewBindings.findChildViewById(rootView, R.id.bgView1);
      if (bgView1 == null) {
        missingId = R.id.bgView1;
        break missingId;
      }
      android.view.View bgView2 = ViewBindings.findChildViewById(rootView, R.id.bgView2);
      if (bgView2 == null) {
        missingId = R.id.bgView2;
        break missingId;
      }
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.ivHead);
      if (ivHead == null) {
        missingId = R.id.ivHead;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        missingId = R.id.tvName;
        break missingId;
      }
      android.widget.TextView tvPkTime = ViewBindings.findChildViewById(rootView, R.id.tvPkTime);
      if (tvPkTime == null) {
        missingId = R.id.tvPkTime;
        break missingId;
      }
      android.widget.TextView tvSetting = ViewBindings.findChildViewById(rootView, R.id.tvSetting);
      if (tvSetting == null) {
        missingId = R.id.tvSetting;
        break missingId;
      }
      android.widget.TextView tvReason = ViewBindings.findChildViewById(rootView, R.id.tvReason);
      if (tvReason == null) {
        missingId = R.id.tvReason;
        break missingId;
      }
      android.widget.TextView tvReasonTip = ViewBindings.findChildViewById(rootView, R.id.tvReasonTip);
      if (tvReasonTip == null) {
        missingId = R.id.tvReasonTip;
        break missingId;
      }
      android.widget.TextView tvReject = ViewBindings.findChildViewById(rootView, R.id.tvReject);
      if (tvReject == null) {
        missingId = R.id.tvReject;
        break missingId;
      }
      android.widget.TextView tvAccept = ViewBindings.findChildViewById(rootView, R.id.tvAccept);
      if (tvAccept == null) {
        missingId = R.id.tvAccept;
        break missingId;
      }
      // Only reached when all eleven views were found. The root must be a FrameLayout, or this
      // cast throws.
      return new DialogPkRequestBinding((android.widget.FrameLayout) rootView, bgView, bgView1, bgView2, ivHead, tvName, tvPkTime, tvSetting, tvReason, tvReasonTip, tvReject, tvAccept);
    }
    // The numeric id is turned into its full resource name so the message tells which view the
    // layout lacks.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
