/*
 * Holds direct references to the ten child views of dialog_voice_room_edit: one image view, eight
 * text views and one LinearLayout, managerView. Both inflate overloads end in bind, which checks
 * the ids in declaration order and stops at the first one missing. bind is the only caller of the
 * private constructor, so every binding refers to views that were all present when it ran.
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
 * Binding for R.layout.dialog_voice_room_edit.
 */
public final class DialogVoiceRoomEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the public child fields.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvEditCover;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvEditName;

  @NonNull
  public final android.widget.TextView tvTypeDes;

  @NonNull
  public final android.widget.TextView tvEditType;

  @NonNull
  public final android.widget.LinearLayout managerView;

  @NonNull
  public final android.widget.TextView tvEditManager;

  @NonNull
  public final android.widget.TextView tvBulletin;

  @NonNull
  public final android.widget.TextView tvEditBulletin;

  private DialogVoiceRoomEditBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivCover, @NonNull android.widget.TextView tvEditCover, @NonNull android.widget.TextView tvRoomName, @NonNull android.widget.TextView tvEditName, @NonNull android.widget.TextView tvTypeDes, @NonNull android.widget.TextView tvEditType, @NonNull android.widget.LinearLayout managerView, @NonNull android.widget.TextView tvEditManager, @NonNull android.widget.TextView tvBulletin, @NonNull android.widget.TextView tvEditBulletin) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvEditCover = tvEditCover;
    this.tvRoomName = tvRoomName;
    this.tvEditName = tvEditName;
    this.tvTypeDes = tvTypeDes;
    this.tvEditType = tvEditType;
    this.managerView = managerView;
    this.tvEditManager = tvEditManager;
    this.tvBulletin = tvBulletin;
    this.tvEditBulletin = tvEditBulletin;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the same view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is attached afterwards when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_voice_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding bind(@NonNull View rootView) {
    int missingId;
    // Ten lookups in the same order as the fields; a failed one sets missingId and breaks out, so
    // later ids are never looked up.
    missingId: {
      // findChildViewById looks only below rootView, and each result is cast to the declared type
      // at its assignment.
      android.widget.ImageView ivCover = ViewBindings.findChildViewById(rootView, R.id.ivCover);
      if (ivCover == null) {
        missingId = R.id.ivCover;
        break missingId;
      }
      android.widget.TextView tvEditCover = ViewBindings.findChildViewById(rootView, R.id.tvEditCover);
      if (tvEditCover == null) {
        missingId = R.id.tvEditCover;
        break missingId;
      }
      android.widget.TextView tvRoomName = ViewBindings.findChildViewById(rootView, R.id.tvRoomName);
      if (tvRoomName == null) {
        missingId = R.id.tvRoomName;
        break missingId;
      }
      android.widget.TextView tvEditName = ViewBindings.findChildViewById(rootView, R.id.tvEditName);
      if (tvEditName == null) {
        missingId = R.id.tvEditName;
        break missingId;
      }
      android.widget.TextView tvTypeDes = ViewBindings.findChildViewById(rootView, R.id.tvTypeDes);
      if (tvTypeDes == null) {
        missingId = R.id.tvTypeDes;
        break missingId;
      }
      android.widget.TextView tvEditType = ViewBindings.findChildViewById(rootView, R.id.tvEditType);
      if (tvEditType == null) {
        missingId = R.id.tvEditType;
        break missingId;
      }
      // If the managerView id belongs to a view that is not a LinearLayout, this assignment throws
      // ClassCastException rather than reaching the missing-id path.
      android.widget.LinearLayout managerView = ViewBindings.findChildViewById(rootView, R.id.managerView);
      if (managerView == null) {
        missingId = R.id.managerView;
        break missingId;
      }
      android.widget.TextView tvEditManager = ViewBindings.findChildViewById(rootView, R.id.tvEditManager);
      if (tvEditManager == null) {
        missingId = R.id.tvEditManager;
        break missingId;
      }
      android.widget.TextView tvBulletin = ViewBindings.findChildViewById(rootView, R.id.tvBulletin);
      if (tvBulletin == null) {
        missingId = R.id.tvBulletin;
        break missingId;
      }
      android.widget.TextView tvEditBulletin = ViewBindings.findChildViewById(rootView, R.id.tvEditBulletin);
      if (tvEditBulletin == null) {
        missingId = R.id.tvEditBulletin;
        break missingId;
      }
      // Arguments match the private constructor's parameters one for one, and the cast needs a
      // LinearLayout root.
      return new DialogVoiceRoomEditBinding((android.widget.LinearLayout) rootView, ivCover, tvEditCover, tvRoomName, tvEditName, tvTypeDes, tvEditType, managerView, tvEditManager, tvBulletin, tvEditBulletin);
    }
    // For example, with every view present except tvBulletin, missingId is R.id.tvBulletin,
    // tvEditBulletin is never searched, and the message ends with tvBulletin's full resource name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
