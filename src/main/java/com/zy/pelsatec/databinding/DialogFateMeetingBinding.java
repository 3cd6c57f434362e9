/*
 * Holds typed references to the eight views of the dialog_fate_meeting layout, whose root is a
 * FrameLayout. The views include an SVGAImageView from com.opensource.svgaplayer alongside plain
 * ImageViews and TextViews. Both inflate overloads funnel into bind, which looks up every view by
 * id in field order. bind returns an immutable holder only when all are found, so callers can use
 * the public fields without null checks.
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
 * Binding for R.layout.dialog_fate_meeting.
 */
public final class DialogFateMeetingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The SVGAImageView type lets callers use that library's view methods on this field without a
   * cast.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView bgSvagImageView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView baseInfo;

  @NonNull
  public final android.widget.TextView rightText;

  @NonNull
  public final android.widget.ImageView navBtn;

  @NonNull
  public final android.widget.TextView content;

  /**
   * Typed as a TextView, unlike the Button named positiveBtn in DialogBusinessBinding.
   */
  @NonNull
  public final android.widget.TextView positiveBtn;

  private DialogFateMeetingBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.opensource.svgaplayer.SVGAImageView bgSvagImageView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView baseInfo, @NonNull android.widget.TextView rightText, @NonNull android.widget.ImageView navBtn, @NonNull android.widget.TextView content, @NonNull android.widget.TextView positiveBtn) {
    this.rootView = rootView;
    this.bgSvagImageView = bgSvagImageView;
    this.avatar = avatar;
    this.title = title;
    this.baseInfo = baseInfo;
    this.rightText = rightText;
    this.navBtn = navBtn;
    this.content = content;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFateMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no resolved layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFateMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned root equal to the layout's own root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fate_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFateMeetingBinding bind(@NonNull View rootView) {
    int missingId;
    // Any null lookup records its id and jumps to the throw, so the constructor below only ever
    // receives non-null views. Checks follow field order: with avatar and content both missing,
    // the message names avatar.
    missingId: {
      com.opensource.svgaplayer.SVGAImageView bgSvagImageView = ViewBindings.findChildViewById(rootView, R.id.bgSvagImageView);
      if (bgSvagImageView == null) {
        missingId = R.id.bgSvagImageView;
        break missingId;
      }
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      android.widget.TextView baseInfo = ViewBindings.findChildViewById(rootView, R.id.baseInfo);
      if (baseInfo == null) {
        missingId = R.id.baseInfo;
        break missingId;
      }
      android.widget.TextView rightText = ViewBindings.findChildViewById(rootView, R.id.rightText);
      if (rightText == null) {
        missingId = R.id.rightText;
        break missingId;
      }
      android.widget.ImageView navBtn = ViewBindings.findChildViewById(rootView, R.id.navBtn);
      if (navBtn == null) {
        missingId = R.id.navBtn;
        break missingId;
      }
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        missingId = R.id.content;
        break missingId;
      }
      android.widget.TextView positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveBtn == null) {
        missingId = R.id.positiveBtn;
        break missingId;
      }
      // The cast requires rootView to be a FrameLayout and throws ClassCastException otherwise.
      return new DialogFateMeetingBinding((android.widget.FrameLayout) rootView, bgSvagImageView, avatar, title, baseInfo, rightText, navBtn, content, positiveBtn);
    }
    // The resource name is package-qualified, for example com.zy.pelsatec:id/avatar.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
