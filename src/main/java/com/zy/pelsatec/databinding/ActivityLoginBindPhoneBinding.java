/*
 * Holds the five views of the phone binding layout in final fields. They can be built only through
 * inflate or bind, because the constructor is private. bind walks the ids in a fixed order and
 * either returns a fully populated binding or throws NullPointerException, so no partly filled
 * binding can exist.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_login_bind_phone, the one-key phone binding page: back button,
 * the (masked) number, the message about it and the bind / change buttons.
 */
public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the given view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final ImageView toolbarBackAll;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityLoginBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull TextView btnChange, @NonNull ImageView toolbarBackAll, @NonNull TextView tvMsg,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnChange = btnChange;
    this.toolbarBackAll = toolbarBackAll;
    this.tvMsg = tvMsg;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is added afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    // The first id not found leaves the block and is named in the exception.
    int id;
    // The single local id is reassigned before every lookup. For example, if btn_bind and
    // btn_change are found but toolbar_back_all is not, id still holds toolbar_back_all's value
    // when the block is left.
    missingId: {
      id = R.id.btn_bind;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to TextView on assignment.
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.toolbar_back_all;
      ImageView toolbarBackAll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackAll == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityLoginBindPhoneBinding((LinearLayout) rootView, btnBind, btnChange, toolbarBackAll, tvMsg, tvPhoneNumber);
    }
    // Outside the block missingId is only a label name, so it can be reused here for the String
    // holding the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
