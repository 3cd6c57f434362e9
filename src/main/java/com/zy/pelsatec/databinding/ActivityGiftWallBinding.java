/*
 * Wraps the gift wall layout, which has a FrameLayout root holding nine required children: an
 * SVGAImageView, a plain View, two image views, an AvatarPanel, two text views, a ViewPager2 and a
 * fragment container. inflate builds the tree and hands its root to bind. bind resolves the nine
 * ids in a fixed order and calls the private constructor only once all of them are found.
 * Otherwise it throws NullPointerException naming the first id that could not be found, so no
 * binding ever holds a null field.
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
 * Binding for R.layout.activity_gift_wall.
 */
public final class ActivityGiftWallBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the view it receives to be a FrameLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaGiftWall;

  /**
   * Typed only as View, so callers get no widget-specific methods from it, though bind still
   * requires it to exist.
   */
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel avatarOfGiftWall;

  @NonNull
  public final android.widget.TextView giftWallNickName;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.ImageView ivSuitGift;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2Tab;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  private ActivityGiftWallBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.opensource.svgaplayer.SVGAImageView svgaGiftWall, @NonNull android.view.View statusBarView, @NonNull android.widget.ImageView backIv, @NonNull com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel avatarOfGiftWall, @NonNull android.widget.TextView giftWallNickName, @NonNull android.widget.TextView tvNum, @NonNull android.widget.ImageView ivSuitGift, @NonNull androidx.viewpager2.widget.ViewPager2 vp2Tab, @NonNull android.widget.FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.svgaGiftWall = svgaGiftWall;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.avatarOfGiftWall = avatarOfGiftWall;
    this.giftWallNickName = giftWallNickName;
    this.tvNum = tvNum;
    this.ivSuitGift = ivSuitGift;
    this.vp2Tab = vp2Tab;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. The view is added afterwards, and
    // only if asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftWallBinding bind(@NonNull View rootView) {
    // Each branch writes the id it failed on into missingId before breaking out, and the code
    // after the block reads that value.
    int missingId;
    missingId: {
      // The lookup order fixes which id gets reported when several are absent, and svga_gift_wall
      // is checked first. The generic result is cast on assignment, so a view of a different class
      // under this id throws ClassCastException.
      com.opensource.svgaplayer.SVGAImageView svgaGiftWall = ViewBindings.findChildViewById(rootView, R.id.svga_gift_wall);
      if (svgaGiftWall == null) {
        missingId = R.id.svga_gift_wall;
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
      // The declared type is AvatarPanel, so the view found under this id must be that class or a
      // subclass of it.
      com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel avatarOfGiftWall = ViewBindings.findChildViewById(rootView, R.id.avatar_of_gift_wall);
      if (avatarOfGiftWall == null) {
        missingId = R.id.avatar_of_gift_wall;
        break missingId;
      }
      android.widget.TextView giftWallNickName = ViewBindings.findChildViewById(rootView, R.id.gift_wall_nick_name);
      if (giftWallNickName == null) {
        missingId = R.id.gift_wall_nick_name;
        break missingId;
      }
      android.widget.TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        missingId = R.id.tv_num;
        break missingId;
      }
      android.widget.ImageView ivSuitGift = ViewBindings.findChildViewById(rootView, R.id.iv_suit_gift);
      if (ivSuitGift == null) {
        missingId = R.id.iv_suit_gift;
        break missingId;
      }
      // A required ViewPager2. bind only finds it and attaches no adapter.
      androidx.viewpager2.widget.ViewPager2 vp2Tab = ViewBindings.findChildViewById(rootView, R.id.vp2_tab);
      if (vp2Tab == null) {
        missingId = R.id.vp2_tab;
        break missingId;
      }
      android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        missingId = R.id.fragment_container;
        break missingId;
      }
      // Reached only when all nine lookups returned non-null views.
      return new ActivityGiftWallBinding((android.widget.FrameLayout) rootView, svgaGiftWall, statusBarView, backIv, avatarOfGiftWall, giftWallNickName, tvNum, ivSuitGift, vp2Tab, fragmentContainer);
    }
    // Example: if the first five views are found but tv_num is not, missingId holds tv_num's id,
    // and its resource name is appended to the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
