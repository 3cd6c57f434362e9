/*
 * Gives typed access to the chat_family_gift_play layout: a FrameLayout root holding an AnimView,
 * an SVGAImageView and a FamilyGiftBulletView. Both inflate overloads hand the inflated root to
 * bind, the only path to the private constructor, so every field of a built binding is non-null.
 * bind stops at the first view it cannot find and throws.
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
 * Binding for R.layout.chat_family_gift_play.
 */
public final class ChatFamilyGiftPlayBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaPlayer;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftBulletView giftBulletGroup;

  private ChatFamilyGiftPlayBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.tencent.qgame.animplayer.AnimView animView, @NonNull com.opensource.svgaplayer.SVGAImageView svgaPlayer, @NonNull com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftBulletView giftBulletGroup) {
    this.rootView = rootView;
    this.animView = animView;
    this.svgaPlayer = svgaPlayer;
    this.giftBulletGroup = giftBulletGroup;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFamilyGiftPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFamilyGiftPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while leaving the root detached; the
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_family_gift_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFamilyGiftPlayBinding bind(@NonNull View rootView) {
    int missingId;
    // A failed lookup stores its id and breaks out of this labeled block; full success returns
    // from inside it, so the lines after the block run only on a miss.
    missingId: {
      com.tencent.qgame.animplayer.AnimView animView = ViewBindings.findChildViewById(rootView, R.id.animView);
      if (animView == null) {
        missingId = R.id.animView;
        break missingId;
      }
      com.opensource.svgaplayer.SVGAImageView svgaPlayer = ViewBindings.findChildViewById(rootView, R.id.svgaPlayer);
      if (svgaPlayer == null) {
        missingId = R.id.svgaPlayer;
        break missingId;
      }
      com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftBulletView giftBulletGroup = ViewBindings.findChildViewById(rootView, R.id.giftBulletGroup);
      if (giftBulletGroup == null) {
        missingId = R.id.giftBulletGroup;
        break missingId;
      }
      return new ChatFamilyGiftPlayBinding((android.widget.FrameLayout) rootView, animView, svgaPlayer, giftBulletGroup);
    }
    // Lookups follow field order, so with animView present and svgaPlayer absent the message names
    // svgaPlayer in the package:id/svgaPlayer form.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
