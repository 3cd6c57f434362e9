/*
 * Wraps the dialog_live_wish_gift_panel layout: a LinearLayout root plus a back ImageView and a
 * FrameLayout kept as final fields. Both inflate overloads end in bind. bind checks the two
 * required children in a fixed order and throws NullPointerException naming the first one it
 * cannot find, so the private constructor only ever receives non-null views.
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
 * Binding for R.layout.dialog_live_wish_gift_panel.
 */
public final class DialogLiveWishGiftPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  private DialogLiveWishGiftPanelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.FrameLayout frameLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it; attaching is done separately below, and parent must be non-null when
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftPanelBinding bind(@NonNull View rootView) {
    int missingId;
    // A null lookup records its id and breaks out of the labelled block, so only a complete set
    // reaches the return; for example, iv_back found but frameLayout absent leaves missingId as
    // R.id.frameLayout, and that name appears in the message.
    missingId: {
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        missingId = R.id.iv_back;
        break missingId;
      }
      android.widget.FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        missingId = R.id.frameLayout;
        break missingId;
      }
      return new DialogLiveWishGiftPanelBinding((android.widget.LinearLayout) rootView, ivBack, frameLayout);
    }
    // Turns the numeric id into its resource name so the exception text says which view is
    // missing.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
