/*
 * Holds typed references to the views of the dialog_business layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up six children by id in a
 * fixed order. bind builds the holder only when every child is found; otherwise it throws with the
 * resource name of the first missing id. Because of that check, a returned instance never holds a
 * null field. Callers reach the children through the public final fields and the root through
 * getRoot.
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
 * Binding for R.layout.dialog_business.
 */
public final class DialogBusinessBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView headerImg;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.LinearLayout contentContainer;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.FrameLayout contentView;

  /**
   * Typed as a Button here, whereas DialogFateMeetingBinding's positiveBtn is a TextView.
   */
  @NonNull
  public final android.widget.Button positiveBtn;

  private DialogBusinessBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView headerImg, @NonNull android.widget.ImageView close, @NonNull android.widget.LinearLayout contentContainer, @NonNull android.widget.TextView content, @NonNull android.widget.FrameLayout contentView, @NonNull android.widget.Button positiveBtn) {
    this.rootView = rootView;
    this.headerImg = headerImg;
    this.close = close;
    this.contentContainer = contentContainer;
    this.content = content;
    this.contentView = contentView;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container,
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent supply layout
    // params while inflate still returns the layout's own root, which bind needs. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block works as an early exit. Each lookup that returns null records its id and
    // breaks to the throw below, so only a complete set reaches the constructor. Checks run in
    // field order: with close and content both absent, the message names close.
    missingId: {
      android.widget.ImageView headerImg = ViewBindings.findChildViewById(rootView, R.id.headerImg);
      if (headerImg == null) {
        missingId = R.id.headerImg;
        break missingId;
      }
      android.widget.ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        missingId = R.id.close;
        break missingId;
      }
      android.widget.LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        missingId = R.id.contentContainer;
        break missingId;
      }
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        missingId = R.id.content;
        break missingId;
      }
      android.widget.FrameLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
      if (contentView == null) {
        missingId = R.id.contentView;
        break missingId;
      }
      android.widget.Button positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveBtn == null) {
        missingId = R.id.positiveBtn;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogBusinessBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, headerImg, close, contentContainer, content, contentView, positiveBtn);
    }
    // getResourceName gives the package-qualified form, such as com.zy.pelsatec:id/close, for the
    // message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
