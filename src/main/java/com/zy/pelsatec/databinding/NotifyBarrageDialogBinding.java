/*
 * View binding for the barrage notification dialog layout, holding a ConstraintLayout root, a
 * background image and a marquee text view. inflate creates the tree, adds it to the parent only
 * on request and passes the root to bind. bind looks up iv_bg and then tv_content and builds the
 * binding only when both exist.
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
 * Binding for R.layout.notify_barrage_dialog.
 */
public final class NotifyBarrageDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final com.tencent.qcloud.tuicore.effect.MarqueeTextView tvContent;

  private NotifyBarrageDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivBg, @NonNull com.tencent.qcloud.tuicore.effect.MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyBarrageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyBarrageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while parent still shapes layout params. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.notify_barrage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyBarrageDialogBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // A missing iv_bg stops the lookup before tv_content is searched, so the error names only
      // the first absent view.
      android.widget.ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
      if (ivBg == null) {
        missingId = R.id.iv_bg;
        break missingId;
      }
      com.tencent.qcloud.tuicore.effect.MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        missingId = R.id.tv_content;
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new NotifyBarrageDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivBg, tvContent);
    }
    // Turns the id into its resource name for the message. The NullPointerException then reaches
    // whoever called bind or inflate.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
