/*
 * Holds typed references to the views of the dialog_voice_room_type layout: a LinearLayout root
 * with two LinearLayout rows, each paired with an ImageView. Both inflate methods inflate the
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order, then
 * either builds the binding or throws naming the first id it could not find. So a returned binding
 * has all four fields set, and callers reach the views through them without further lookups.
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
 * Binding for R.layout.dialog_voice_room_type.
 */
public final class DialogVoiceRoomTypeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout anyLayout;

  @NonNull
  public final android.widget.ImageView ivAnySel;

  @NonNull
  public final android.widget.LinearLayout onlyFamilyLayout;

  @NonNull
  public final android.widget.ImageView ivOnlyFamily;

  private DialogVoiceRoomTypeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout anyLayout, @NonNull android.widget.ImageView ivAnySel, @NonNull android.widget.LinearLayout onlyFamilyLayout, @NonNull android.widget.ImageView ivOnlyFamily) {
    this.rootView = rootView;
    this.anyLayout = anyLayout;
    this.ivAnySel = ivAnySel;
    this.onlyFamilyLayout = onlyFamilyLayout;
    this.ivOnlyFamily = ivOnlyFamily;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so LayoutInflater can build the root's LayoutParams
    // from it. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.dialog_voice_room_type, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks out of the labelled block, so only the first
    // missing view is reported. For example, if iv_any_sel is absent, missingId holds that id and
    // the two lookups after it never run.
    missingId: {
      android.widget.LinearLayout anyLayout = ViewBindings.findChildViewById(rootView, R.id.any_layout);
      if (anyLayout == null) {
        missingId = R.id.any_layout;
        break missingId;
      }
      android.widget.ImageView ivAnySel = ViewBindings.findChildViewById(rootView, R.id.iv_any_sel);
      if (ivAnySel == null) {
        missingId = R.id.iv_any_sel;
        break missingId;
      }
      android.widget.LinearLayout onlyFamilyLayout = ViewBindings.findChildViewById(rootView, R.id.only_family_layout);
      if (onlyFamilyLayout == null) {
        missingId = R.id.only_family_layout;
        break missingId;
      }
      android.widget.ImageView ivOnlyFamily = ViewBindings.findChildViewById(rootView, R.id.iv_only_family);
      if (ivOnlyFamily == null) {
        missingId = R.id.iv_only_family;
        break missingId;
      }
      // Reached only when all four views were found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogVoiceRoomTypeBinding((android.widget.LinearLayout) rootView, anyLayout, ivAnySel, onlyFamilyLayout, ivOnlyFamily);
    }
    // Turns the numeric id into its resource name, so the message shows the id as named in the
    // resources.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
