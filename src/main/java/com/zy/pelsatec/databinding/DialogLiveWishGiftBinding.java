/*
 * Produces a binding for dialog_live_wish_gift whose seven public fields hold views found under a
 * LinearLayout root. inflate creates the tree and defers to bind; bind resolves ids in declaration
 * order and returns a new instance when all are present. Otherwise it throws with the first absent
 * id's resource name.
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
 * Binding for R.layout.dialog_live_wish_gift.
 */
public final class DialogLiveWishGiftBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView tvSetting;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.TextView countdownTv;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvWish;

  @NonNull
  public final android.widget.TextView tvPublish;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private DialogLiveWishGiftBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textView1, @NonNull android.widget.TextView tvSetting, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.TextView countdownTv, @NonNull android.widget.TextView tvDescription, @NonNull androidx.recyclerview.widget.RecyclerView rcvWish, @NonNull android.widget.TextView tvPublish) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.tvSetting = tvSetting;
    this.ivFaq = ivFaq;
    this.countdownTv = countdownTv;
    this.tvDescription = tvDescription;
    this.rcvWish = rcvWish;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so bind gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, which bind casts to LinearLayout;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind even if the root was already added to parent above.
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftBinding bind(@NonNull View rootView) {
    int missingId;
    // Breaking out of this block is the only way to reach the error path; the return inside it
    // skips the error entirely.
    missingId: {
      // Lookup order sets which id is reported: a missing text_view1 masks any later misses.
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.text_view1);
      if (textView1 == null) {
        missingId = R.id.text_view1;
        break missingId;
      }
      android.widget.TextView tvSetting = ViewBindings.findChildViewById(rootView, R.id.tv_setting);
      if (tvSetting == null) {
        missingId = R.id.tv_setting;
        break missingId;
      }
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, R.id.iv_faq);
      if (ivFaq == null) {
        missingId = R.id.iv_faq;
        break missingId;
      }
      // A view found under this id but not a TextView fails with ClassCastException on assignment,
      // not with the missing-view error.
      android.widget.TextView countdownTv = ViewBindings.findChildViewById(rootView, R.id.countdown_tv);
      if (countdownTv == null) {
        missingId = R.id.countdown_tv;
        break missingId;
      }
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        missingId = R.id.tv_description;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvWish = ViewBindings.findChildViewById(rootView, R.id.rcv_wish);
      if (rcvWish == null) {
        missingId = R.id.rcv_wish;
        break missingId;
      }
      android.widget.TextView tvPublish = ViewBindings.findChildViewById(rootView, R.id.tv_publish);
      if (tvPublish == null) {
        missingId = R.id.tv_publish;
        break missingId;
      }
      // All seven children exist; the cast adds the precondition that the root itself is a
      // LinearLayout.
      return new DialogLiveWishGiftBinding((android.widget.LinearLayout) rootView, textView1, tvSetting, ivFaq, countdownTv, tvDescription, rcvWish, tvPublish);
    }
    // If only rcv_wish is absent, five views are found, tv_publish is skipped, and the message
    // ends with id/rcv_wish.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
