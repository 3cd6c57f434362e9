/*
 * Wraps the dialog_room_more_menu layout: a LinearLayout root with two TextViews, ivApply and
 * effectSwitch, both used as menu entries. inflate creates the root view and hands it to bind.
 * bind finds ivApply first and then effectSwitch, and it throws NullPointerException with the
 * resource name of the first one that is missing. Only a complete pair reaches the private
 * constructor.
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
 * Binding for R.layout.dialog_room_more_menu.
 */
public final class DialogRoomMoreMenuBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type throws ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as TextView despite the iv prefix; the view with id ivApply must be a TextView or
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final android.widget.TextView ivApply;

  @NonNull
  public final android.widget.TextView effectSwitch;

  private DialogRoomMoreMenuBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView ivApply, @NonNull android.widget.TextView effectSwitch) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.effectSwitch = effectSwitch;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params; addView below attaches it and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMoreMenuBinding bind(@NonNull View rootView) {
    int missingId;
    // The first null lookup sets missingId and exits; if both views are absent, ivApply is
    // reported because effectSwitch is never searched.
    missingId: {
      android.widget.TextView ivApply = ViewBindings.findChildViewById(rootView, R.id.ivApply);
      if (ivApply == null) {
        missingId = R.id.ivApply;
        break missingId;
      }
      android.widget.TextView effectSwitch = ViewBindings.findChildViewById(rootView, R.id.effectSwitch);
      if (effectSwitch == null) {
        missingId = R.id.effectSwitch;
        break missingId;
      }
      return new DialogRoomMoreMenuBinding((android.widget.LinearLayout) rootView, ivApply, effectSwitch);
    }
    // Converts the id to its resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
