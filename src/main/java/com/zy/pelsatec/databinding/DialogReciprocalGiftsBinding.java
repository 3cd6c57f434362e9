/*
 * Wraps the dialog_reciprocal_gifts layout: a LinearLayout root with an avatar, a gift image,
 * three TextViews and a Button. inflate produces the root view and hands it to bind. bind fetches
 * the six children in order and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find. Because nothing else calls the
 * private constructor, every instance holds non-null views for the caller to fill in.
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
 * Binding for R.layout.dialog_reciprocal_gifts.
 */
public final class DialogReciprocalGiftsBinding implements ViewBinding {
  /**
   * Taken from the root view cast to LinearLayout in bind, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView giftIv;

  @NonNull
  public final android.widget.TextView tvGiftName;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView diamondText;

  /**
   * Typed as Button, unlike the TextView buttons in the sibling dialogs; the view with this id
   * must be a Button or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final android.widget.Button positiveBtn;

  private DialogReciprocalGiftsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.ImageView giftIv, @NonNull android.widget.TextView tvGiftName, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView diamondText, @NonNull android.widget.Button positiveBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.giftIv = giftIv;
    this.tvGiftName = tvGiftName;
    this.tvDesc = tvDesc;
    this.diamondText = diamondText;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReciprocalGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReciprocalGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_reciprocal_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReciprocalGiftsBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups follow field order and the first missing view ends the search; for example, if
    // tvDesc is absent, avatar, giftIv and tvGiftName are found, then missingId becomes
    // R.id.tvDesc and diamondText and positiveBtn are never looked up.
    missingId: {
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }
      android.widget.ImageView giftIv = ViewBindings.findChildViewById(rootView, R.id.giftIv);
      if (giftIv == null) {
        missingId = R.id.giftIv;
        break missingId;
      }
      android.widget.TextView tvGiftName = ViewBindings.findChildViewById(rootView, R.id.tvGiftName);
      if (tvGiftName == null) {
        missingId = R.id.tvGiftName;
        break missingId;
      }
      android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        missingId = R.id.tvDesc;
        break missingId;
      }
      android.widget.TextView diamondText = ViewBindings.findChildViewById(rootView, R.id.diamondText);
      if (diamondText == null) {
        missingId = R.id.diamondText;
        break missingId;
      }
      // The generic return type is inferred as Button here, so a view with this id but another
      // class fails on this line, not later.
      android.widget.Button positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveBtn == null) {
        missingId = R.id.positiveBtn;
        break missingId;
      }
      // Several arguments share the TextView type, so their order must match the constructor's
      // parameters exactly; a swap would compile.
      return new DialogReciprocalGiftsBinding((android.widget.LinearLayout) rootView, avatar, giftIv, tvGiftName, tvDesc, diamondText, positiveBtn);
    }
    // Gives the exception a readable resource name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
