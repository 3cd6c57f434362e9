/*
 * Holds the edit profile layout's two EditTexts, an image view and two text views in final fields
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves
 * the five ids in alphabetical order and constructs the binding only once all of them are found.
 * Otherwise it throws NullPointerException naming the first missing id, so no returned binding has
 * a null field.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_new_edit_profile, whose root element is a LinearLayout holding
 * the title bar (back, title, save) and the nickname and hobby boxes.
 */
public final class ActivityNewEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHobby;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityNewEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etHobby,
      @NonNull EditText etNickName, @NonNull ImageView ivBack, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etHobby = etHobby;
    this.etNickName = etNickName;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Adding it happens next, on request, and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEditProfileBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.et_hobby;
      // The generic result is cast to EditText on assignment, so a different view class under this
      // id throws ClassCastException.
      EditText etHobby = ViewBindings.findChildViewById(rootView, id);
      if (etHobby == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five views found. The cast requires rootView to be a LinearLayout.
      return new ActivityNewEditProfileBinding((LinearLayout) rootView, etHobby, etNickName,
          ivBack, tvSave, tvTitle);
    }
    // Example: if et_hobby and et_nick_name are found but iv_back is not, id holds iv_back's
    // value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
