/*
 * Binds the views of the family gift notice item: a FrameLayout root with a background ImageView
 * and a MarqueeTextView title. inflate builds the layout and hands its root to bind. bind looks up
 * both required children and returns a binding that holds them, or throws naming the first id it
 * could not find. getRoot gives back the bound root.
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
 * Binding for R.layout.xunta_effect_family_gift_notify_item.
 */
public final class XuntaEffectFamilyGiftNotifyItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final com.tencent.qcloud.tuicore.effect.MarqueeTextView textTitle;

  private XuntaEffectFamilyGiftNotifyItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivBg, @NonNull com.tencent.qcloud.tuicore.effect.MarqueeTextView textTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuntaEffectFamilyGiftNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuntaEffectFamilyGiftNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so parent only supplies layout params. The
    // binding then adds the view itself, which means asking to attach with a null parent fails on
    // parent.addView.
    View root = inflater.inflate(R.layout.xunta_effect_family_gift_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuntaEffectFamilyGiftNotifyItemBinding bind(@NonNull View rootView) {
    int missingId;
    // A lookup that finds nothing records its id and breaks out of the labelled block, so only a
    // complete set reaches the constructor. Ids are checked in order, iv_bg first.
    missingId: {
      android.widget.ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
      if (ivBg == null) {
        missingId = R.id.iv_bg;
        break missingId;
      }
      com.tencent.qcloud.tuicore.effect.MarqueeTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        missingId = R.id.text_title;
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new XuntaEffectFamilyGiftNotifyItemBinding((android.widget.FrameLayout) rootView, ivBg, textTitle);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
