/*
 * Holds the text view and button of the bottom_sheet_family_owner_confirm_responsibility layout,
 * whose root is a LinearLayout. inflate creates the tree and passes its root to bind, which finds
 * content and then positiveBtn by id and builds the object, or throws with the name of the first
 * id it could not find.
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
 * Binding for R.layout.bottom_sheet_family_owner_confirm_responsibility.
 */
public final class BottomSheetFamilyOwnerConfirmResponsibilityBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.Button positiveBtn;

  private BottomSheetFamilyOwnerConfirmResponsibilityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView content, @NonNull android.widget.Button positiveBtn) {
    this.rootView = rootView;
    this.content = content;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFamilyOwnerConfirmResponsibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFamilyOwnerConfirmResponsibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind gets the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_family_owner_confirm_responsibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFamilyOwnerConfirmResponsibilityBinding bind(@NonNull View rootView) {
    int missingId;
    // content is checked before positiveBtn, so when both are missing the error names content.
    missingId: {
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        missingId = R.id.content;
        break missingId;
      }
      android.widget.Button positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positiveBtn);
      if (positiveBtn == null) {
        missingId = R.id.positiveBtn;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetFamilyOwnerConfirmResponsibilityBinding((android.widget.LinearLayout) rootView, content, positiveBtn);
    }
    // Looks up the resource name for the recorded id, so the message shows a readable name rather
    // than the number.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
