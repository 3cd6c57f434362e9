/*
 * Holds typed references to the nine views of the dialog_gift_detail layout under a FrameLayout
 * root. The views include two animation views: an AnimView from com.tencent.qgame.animplayer and
 * an SVGAImageView from com.opensource.svgaplayer. Inflation always passes through bind, which
 * resolves each view by id in field order. bind either returns a complete, immutable holder or
 * throws NullPointerException with the first missing id's resource name. Callers read the views
 * from the public final fields and the root from getRoot.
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
 * Binding for R.layout.dialog_gift_detail.
 */
public final class DialogGiftDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * A ConstraintLayout inside the FrameLayout root; bind finds it by id like the leaf views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGiftDetail;

  @NonNull
  public final android.widget.ImageView ivGift;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvGiftValue;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.ImageView ivPlay;

  /**
   * Typed and looked up as an ImageView, so code using this field gets ImageView, not TextView,
   * members.
   */
  @NonNull
  public final android.widget.ImageView tvButtons;

  /**
   * Required like every other field, so the layout must contain both this AnimView and the
   * SVGAImageView below.
   */
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svg;

  private DialogGiftDetailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clGiftDetail, @NonNull android.widget.ImageView ivGift, @NonNull android.widget.TextView tvGiftName, @NonNull android.widget.TextView tvGiftValue, @NonNull android.widget.TextView tvDescription, @NonNull android.widget.ImageView ivPlay, @NonNull android.widget.ImageView tvButtons, @NonNull com.tencent.qgame.animplayer.AnimView animView, @NonNull com.opensource.svgaplayer.SVGAImageView svg) {
    this.rootView = rootView;
    this.clGiftDetail = clGiftDetail;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
    this.tvDescription = tvDescription;
    this.ivPlay = ivPlay;
    this.tvButtons = tvButtons;
    this.animView = animView;
    this.svg = svg;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached with unresolved
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root for bind. addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftDetailBinding bind(@NonNull View rootView) {
    int missingId;
    // A failed lookup stores its id and breaks to the throw, so only a full set of views reaches
    // the constructor. Order matters for the message: if ivPlay and svg were both missing, ivPlay
    // is reported.
    missingId: {
      androidx.constraintlayout.widget.ConstraintLayout clGiftDetail = ViewBindings.findChildViewById(rootView, R.id.clGiftDetail);
      if (clGiftDetail == null) {
        missingId = R.id.clGiftDetail;
        break missingId;
      }
      android.widget.ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.ivGift);
      if (ivGift == null) {
        missingId = R.id.ivGift;
        break missingId;
      }
      android.widget.TextView tvGiftName = ViewBindings.findChildViewById(rootView, R.id.tvGiftName);
      if (tvGiftName == null) {
        missingId = R.id.tvGiftName;
        break missingId;
      }
      android.widget.TextView tvGiftValue = ViewBindings.findChildViewById(rootView, R.id.tvGiftValue);
      if (tvGiftValue == null) {
        missingId = R.id.tvGiftValue;
        break missingId;
      }
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        missingId = R.id.tvDescription;
        break missingId;
      }
      android.widget.ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
      if (ivPlay == null) {
        missingId = R.id.ivPlay;
        break missingId;
      }
      android.widget.ImageView tvButtons = ViewBindings.findChildViewById(rootView, R.id.tvButtons);
      if (tvButtons == null) {
        missingId = R.id.tvButtons;
        break missingId;
      }
      com.tencent.qgame.animplayer.AnimView animView = ViewBindings.findChildViewById(rootView, R.id.animView);
      if (animView == null) {
        missingId = R.id.animView;
        break missingId;
      }
      // The last check; reaching the return below means all nine views were found.
      com.opensource.svgaplayer.SVGAImageView svg = ViewBindings.findChildViewById(rootView, R.id.svg);
      if (svg == null) {
        missingId = R.id.svg;
        break missingId;
      }
      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogGiftDetailBinding((android.widget.FrameLayout) rootView, clGiftDetail, ivGift, tvGiftName, tvGiftValue, tvDescription, ivPlay, tvButtons, animView, svg);
    }
    // getResourceName returns the package-qualified form, such as com.zy.pelsatec:id/svg, for the
    // message below.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
