/*
 * Wraps the dialog_pickerview_default layout: a LinearLayout root with a cancel TextView and a
 * confirm TextView. Inflation always goes through bind. bind requires btn_cancel and then
 * btn_confirm, and it reports the first one missing as a NullPointerException that carries the
 * resource name. Because the constructor is private, every instance holds both buttons.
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
 * Binding for R.layout.dialog_pickerview_default.
 */
public final class DialogPickerviewDefaultBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  private DialogPickerviewDefaultBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerviewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerviewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; the false flag defers attaching to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pickerview_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerviewDefaultBinding bind(@NonNull View rootView) {
    int missingId;
    // The lookups run in declaration order and the first null one exits the block; for example, a
    // layout lacking both buttons reports btn_cancel, since btn_confirm is never looked up.
    missingId: {
      android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        missingId = R.id.btn_cancel;
        break missingId;
      }
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        missingId = R.id.btn_confirm;
        break missingId;
      }
      return new DialogPickerviewDefaultBinding((android.widget.LinearLayout) rootView, btnCancel, btnConfirm);
    }
    // Resolves the id to a name such as package:id/entry for the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
