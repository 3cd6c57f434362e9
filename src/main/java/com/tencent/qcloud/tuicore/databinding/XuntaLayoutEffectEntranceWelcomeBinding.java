/*
 * Binds the entrance welcome layout: a FrameLayout root with a ConstraintLayout animatorLayout, a
 * background image, an avatar, an SVGAImageView for the avatar frame, a title and a ShimmerView.
 * inflate creates the layout and passes its root to bind. bind resolves six required ids and
 * returns a binding only when all are present; otherwise it throws with the first missing id's
 * name.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.xunta_layout_effect_entrance_welcome.
 */
public final class XuntaLayoutEffectEntranceWelcomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The id animator_layout is a FrameLayout in the danmu layout but a ConstraintLayout here. Each
   * binding assigns the view to its own layout's type, so a view of the wrong class fails at
   * lookup.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout animatorLayout;

  @NonNull
  public final android.widget.ImageView nobleItemBg;

  @NonNull
  public final android.widget.ImageView avatar;

  /**
   * Typed as the svgaplayer SVGAImageView, so the frame can play an SVGA animation rather than
   * only show a still image.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView avatarFrame;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView;

  private XuntaLayoutEffectEntranceWelcomeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout animatorLayout, @NonNull android.widget.ImageView nobleItemBg, @NonNull android.widget.ImageView avatar, @NonNull com.opensource.svgaplayer.SVGAImageView avatarFrame, @NonNull android.widget.TextView title, @NonNull com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView) {
    this.rootView = rootView;
    this.animatorLayout = animatorLayout;
    this.nobleItemBg = nobleItemBg;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.title = title;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuntaLayoutEffectEntranceWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuntaLayoutEffectEntranceWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent without being
    // attached twice.
    View root = inflater.inflate(R.layout.xunta_layout_effect_entrance_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuntaLayoutEffectEntranceWelcomeBinding bind(@NonNull View rootView) {
    // The first id that cannot be found is stored here, and the code after the block turns it into
    // the exception message.
    int missingId;
    missingId: {
      androidx.constraintlayout.widget.ConstraintLayout animatorLayout = ViewBindings.findChildViewById(rootView, R.id.animator_layout);
      if (animatorLayout == null) {
        missingId = R.id.animator_layout;
        break missingId;
      }
      android.widget.ImageView nobleItemBg = ViewBindings.findChildViewById(rootView, R.id.noble_item_bg);
      if (nobleItemBg == null) {
        missingId = R.id.noble_item_bg;
        break missingId;
      }
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }
      com.opensource.svgaplayer.SVGAImageView avatarFrame = ViewBindings.findChildViewById(rootView, R.id.avatar_frame);
      if (avatarFrame == null) {
        missingId = R.id.avatar_frame;
        break missingId;
      }
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, R.id.shimmer_view);
      if (shimmerView == null) {
        missingId = R.id.shimmer_view;
        break missingId;
      }
      // Reached only when all six lookups succeeded; the cast needs the layout's root to be a
      // FrameLayout.
      return new XuntaLayoutEffectEntranceWelcomeBinding((android.widget.FrameLayout) rootView, animatorLayout, nobleItemBg, avatar, avatarFrame, title, shimmerView);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
