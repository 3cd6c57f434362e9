/*
 * Binds the danmu message layout: a FrameLayout root with an animator layout, a background layout,
 * lowLevelContainer and hightLevelContainer, and two sets of avatar, text and ShimmerView fields.
 * inflate creates the views and passes the root to bind. bind resolves all twelve ids and returns
 * a binding only when every one is present, so callers can use each field without null checks.
 * getRoot returns the FrameLayout that was bound.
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
 * Binding for R.layout.xunta_layout_danmu_message.
 */
public final class XuntaLayoutDanmuMessageBinding implements ViewBinding {
  /**
   * The root the layout was inflated to; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout animatorLayout;

  @NonNull
  public final android.widget.FrameLayout danmuBgLayout;

  @NonNull
  public final android.widget.LinearLayout lowLevelContainer;

  @NonNull
  public final android.widget.ImageView avatarInner;

  @NonNull
  public final android.widget.TextView title1;

  @NonNull
  public final com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView1;

  @NonNull
  public final android.widget.LinearLayout hightLevelContainer;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView avatarFrame;

  @NonNull
  public final android.widget.TextView nickName;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView;

  private XuntaLayoutDanmuMessageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout animatorLayout, @NonNull android.widget.FrameLayout danmuBgLayout, @NonNull android.widget.LinearLayout lowLevelContainer, @NonNull android.widget.ImageView avatarInner, @NonNull android.widget.TextView title1, @NonNull com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView1, @NonNull android.widget.LinearLayout hightLevelContainer, @NonNull android.widget.ImageView avatar, @NonNull android.widget.ImageView avatarFrame, @NonNull android.widget.TextView nickName, @NonNull android.widget.TextView title, @NonNull com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView) {
    this.rootView = rootView;
    this.animatorLayout = animatorLayout;
    this.danmuBgLayout = danmuBgLayout;
    this.lowLevelContainer = lowLevelContainer;
    this.avatarInner = avatarInner;
    this.title1 = title1;
    this.shimmerView1 = shimmerView1;
    this.hightLevelContainer = hightLevelContainer;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.nickName = nickName;
    this.title = title;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuntaLayoutDanmuMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuntaLayoutDanmuMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent only lends its layout
    // params here, and attaching happens in the next step; a null parent with attachToParent true
    // throws in addView.
    View root = inflater.inflate(R.layout.xunta_layout_danmu_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuntaLayoutDanmuMessageBinding bind(@NonNull View rootView) {
    int missingId;
    // Ids are resolved in declaration order, from animator_layout to shimmer_view. When several
    // are absent, the error names the first missing one. ViewBindings.findChildViewById searches
    // the root's children, not the root itself.
    missingId: {
      android.widget.FrameLayout animatorLayout = ViewBindings.findChildViewById(rootView, R.id.animator_layout);
      if (animatorLayout == null) {
        missingId = R.id.animator_layout;
        break missingId;
      }
      android.widget.FrameLayout danmuBgLayout = ViewBindings.findChildViewById(rootView, R.id.danmu_bg_layout);
      if (danmuBgLayout == null) {
        missingId = R.id.danmu_bg_layout;
        break missingId;
      }
      android.widget.LinearLayout lowLevelContainer = ViewBindings.findChildViewById(rootView, R.id.low_level_container);
      if (lowLevelContainer == null) {
        missingId = R.id.low_level_container;
        break missingId;
      }
      android.widget.ImageView avatarInner = ViewBindings.findChildViewById(rootView, R.id.avatar_inner);
      if (avatarInner == null) {
        missingId = R.id.avatar_inner;
        break missingId;
      }
      android.widget.TextView title1 = ViewBindings.findChildViewById(rootView, R.id.title1);
      if (title1 == null) {
        missingId = R.id.title1;
        break missingId;
      }
      com.tencent.qcloud.tuicore.effect.ShimmerView shimmerView1 = ViewBindings.findChildViewById(rootView, R.id.shimmer_view1);
      if (shimmerView1 == null) {
        missingId = R.id.shimmer_view1;
        break missingId;
      }
      android.widget.LinearLayout hightLevelContainer = ViewBindings.findChildViewById(rootView, R.id.hight_level_container);
      if (hightLevelContainer == null) {
        missingId = R.id.hight_level_container;
        break missingId;
      }
      // avatar, avatar_frame, title and shimmer_view are also id names in the entrance welcome
      // layout. Each lookup only searches under this root, so the shared names do not mix views
      // from the two layouts.
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }
      android.widget.ImageView avatarFrame = ViewBindings.findChildViewById(rootView, R.id.avatar_frame);
      if (avatarFrame == null) {
        missingId = R.id.avatar_frame;
        break missingId;
      }
      android.widget.TextView nickName = ViewBindings.findChildViewById(rootView, R.id.nick_name);
      if (nickName == null) {
        missingId = R.id.nick_name;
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
      // Reached only after all twelve lookups succeeded; the cast requires the layout's root to be
      // a FrameLayout.
      return new XuntaLayoutDanmuMessageBinding((android.widget.FrameLayout) rootView, animatorLayout, danmuBgLayout, lowLevelContainer, avatarInner, title1, shimmerView1, hightLevelContainer, avatar, avatarFrame, nickName, title, shimmerView);
    }
    // getResourceName turns the id number into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
