/*
 * Holds typed references to three required child views of the dialog_anchor_fans_group_guide
 * layout and to its LinearLayout root. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and either returns a new instance or
 * throws on the first id it cannot find.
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
 * Binding for R.layout.dialog_anchor_fans_group_guide.
 */
public final class DialogAnchorFansGroupGuideBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView cancelBtn;

  @NonNull
  public final android.widget.ImageView ivGuideBtn;

  private DialogAnchorFansGroupGuideBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView cancelBtn, @NonNull android.widget.ImageView ivGuideBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cancelBtn = cancelBtn;
    this.ivGuideBtn = ivGuideBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorFansGroupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorFansGroupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and the root is
    // added by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_anchor_fans_group_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorFansGroupGuideBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block lets a failed lookup record its id and jump straight to the throw. Lookups
    // run in field order. If image_view is present but cancel_btn is absent, the message names
    // cancel_btn and iv_guide_btn is never checked.
    missingId: {
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        missingId = R.id.image_view;
        break missingId;
      }
      android.widget.TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        missingId = R.id.cancel_btn;
        break missingId;
      }
      android.widget.ImageView ivGuideBtn = ViewBindings.findChildViewById(rootView, R.id.iv_guide_btn);
      if (ivGuideBtn == null) {
        missingId = R.id.iv_guide_btn;
        break missingId;
      }
      return new DialogAnchorFansGroupGuideBinding((android.widget.LinearLayout) rootView, imageView, cancelBtn, ivGuideBtn);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
