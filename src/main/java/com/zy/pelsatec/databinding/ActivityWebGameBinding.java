/*
 * Holds typed references to the eight required child views of activity_web_game and to its
 * FrameLayout root. inflate builds the view tree and delegates to bind. bind looks up each child
 * id in a fixed order and creates the binding only when every lookup succeeds. The first id that
 * is not found is reported in a NullPointerException. All fields are final, so the references are
 * fixed once bind returns.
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
 * Binding for R.layout.activity_web_game.
 */
public final class ActivityWebGameBinding implements ViewBinding {
  /**
   * Returned from getRoot. It is the view that was passed into bind.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * Looked up like the plain views. If the element with id groupGiftPlayView is not a
   * FamilyGiftPlayView, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView groupGiftPlayView;

  @NonNull
  public final android.widget.TextView tvCall;

  @NonNull
  public final android.widget.TextView tvFinish;

  @NonNull
  public final android.widget.TextView tvGift;

  @NonNull
  public final android.widget.TextView tvMessage;

  /**
   * Despite the tv prefix, this field is declared as an ImageView, so the layout element with id
   * tvNoAnim must be an ImageView.
   */
  @NonNull
  public final android.widget.ImageView tvNoAnim;

  /**
   * Declared as a plain View, so callers can use only View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final android.view.View tvUnread;

  /**
   * Private, so instances are only created by bind, once all eight views have been found.
   */
  private ActivityWebGameBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout fragmentContainer, @NonNull com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView groupGiftPlayView, @NonNull android.widget.TextView tvCall, @NonNull android.widget.TextView tvFinish, @NonNull android.widget.TextView tvGift, @NonNull android.widget.TextView tvMessage, @NonNull android.widget.ImageView tvNoAnim, @NonNull android.view.View tvUnread) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.groupGiftPlayView = groupGiftPlayView;
    this.tvCall = tvCall;
    this.tvFinish = tvFinish;
    this.tvGift = tvGift;
    this.tvMessage = tvMessage;
    this.tvNoAnim = tvNoAnim;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebGameBinding bind(@NonNull View rootView) {
    // Written immediately before each break, so after the labelled block it names the first view
    // that was not found.
    int missingId;
    missingId: {
      // The ids here are camelCase, and the check order runs from fragmentContainer to tvUnread.
      // If tvGift and tvUnread are both missing, tvGift is reported.
      android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        missingId = R.id.fragmentContainer;
        break missingId;
      }
      com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView groupGiftPlayView = ViewBindings.findChildViewById(rootView, R.id.groupGiftPlayView);
      if (groupGiftPlayView == null) {
        missingId = R.id.groupGiftPlayView;
        break missingId;
      }
      android.widget.TextView tvCall = ViewBindings.findChildViewById(rootView, R.id.tvCall);
      if (tvCall == null) {
        missingId = R.id.tvCall;
        break missingId;
      }
      android.widget.TextView tvFinish = ViewBindings.findChildViewById(rootView, R.id.tvFinish);
      if (tvFinish == null) {
        missingId = R.id.tvFinish;
        break missingId;
      }
      android.widget.TextView tvGift = ViewBindings.findChildViewById(rootView, R.id.tvGift);
      if (tvGift == null) {
        missingId = R.id.tvGift;
        break missingId;
      }
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
      if (tvMessage == null) {
        missingId = R.id.tvMessage;
        break missingId;
      }
      android.widget.ImageView tvNoAnim = ViewBindings.findChildViewById(rootView, R.id.tvNoAnim);
      if (tvNoAnim == null) {
        missingId = R.id.tvNoAnim;
        break missingId;
      }
      android.view.View tvUnread = ViewBindings.findChildViewById(rootView, R.id.tvUnread);
      if (tvUnread == null) {
        missingId = R.id.tvUnread;
        break missingId;
      }
      // Reached only after all eight lookups return views. The cast requires a FrameLayout root.
      return new ActivityWebGameBinding((android.widget.FrameLayout) rootView, fragmentContainer, groupGiftPlayView, tvCall, tvFinish, tvGift, tvMessage, tvNoAnim, tvUnread);
    }
    // Gives the exception the resource name of the missing id instead of its number.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
