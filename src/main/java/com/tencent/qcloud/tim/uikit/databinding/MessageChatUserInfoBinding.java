/*
 * Gives typed access to the message_chat_user_info layout: a FrameLayout root with eight required
 * views, among them genderIv, ageTv, a RecyclerView rcvPic and a TextView tvDeclaration. Both
 * inflate overloads end in bind, the only caller of the private constructor, so every field is
 * non-null once a binding exists. bind stops at the first absent view and throws a
 * NullPointerException with its resource name.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.message_chat_user_info.
 */
public final class MessageChatUserInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id clRoot must be a LinearLayout or subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout clRoot;

  @NonNull
  public final android.widget.ImageView genderIv;

  @NonNull
  public final android.widget.TextView ageTv;

  @NonNull
  public final android.widget.LinearLayout llView;

  @NonNull
  public final android.widget.LinearLayout realAuthLl;

  /**
   * A plain View; bind checks only that it exists.
   */
  @NonNull
  public final android.view.View space2;

  /**
   * Only located here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPic;

  @NonNull
  public final android.widget.TextView tvDeclaration;

  private MessageChatUserInfoBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout clRoot, @NonNull android.widget.ImageView genderIv, @NonNull android.widget.TextView ageTv, @NonNull android.widget.LinearLayout llView, @NonNull android.widget.LinearLayout realAuthLl, @NonNull android.view.View space2, @NonNull androidx.recyclerview.widget.RecyclerView rcvPic, @NonNull android.widget.TextView tvDeclaration) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.genderIv = genderIv;
    this.ageTv = ageTv;
    this.llView = llView;
    this.realAuthLl = realAuthLl;
    this.space2 = space2;
    this.rcvPic = rcvPic;
    this.tvDeclaration = tvDeclaration;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root lacks parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.message_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatUserInfoBinding bind(@NonNull View rootView) {
    int missingId;
    // Eight lookups in field order; the first null stores its id and breaks here, e.g. missing
    // realAuthLl and rcvPic reports only realAuthLl.
    missingId: {
      android.widget.LinearLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.clRoot);
      if (clRoot == null) {
        missingId = R.id.clRoot;
        break missingId;
      }
      android.widget.ImageView genderIv = ViewBindings.findChildViewById(rootView, R.id.genderIv);
      if (genderIv == null) {
        missingId = R.id.genderIv;
        break missingId;
      }
      android.widget.TextView ageTv = ViewBindings.findChildViewById(rootView, R.id.ageTv);
      if (ageTv == null) {
        missingId = R.id.ageTv;
        break missingId;
      }
      android.widget.LinearLayout llView = ViewBindings.findChildViewById(rootView, R.id.llView);
      if (llView == null) {
        missingId = R.id.llView;
        break missingId;
      }
      android.widget.LinearLayout realAuthLl = ViewBindings.findChildViewById(rootView, R.id.realAuthLl);
      if (realAuthLl == null) {
        missingId = R.id.realAuthLl;
        break missingId;
      }
      android.view.View space2 = ViewBindings.findChildViewById(rootView, R.id.space2);
      if (space2 == null) {
        missingId = R.id.space2;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvPic = ViewBindings.findChildViewById(rootView, R.id.rcvPic);
      if (rcvPic == null) {
        missingId = R.id.rcvPic;
        break missingId;
      }
      android.widget.TextView tvDeclaration = ViewBindings.findChildViewById(rootView, R.id.tvDeclaration);
      if (tvDeclaration == null) {
        missingId = R.id.tvDeclaration;
        break missingId;
      }
      // The root itself is not looked up but cast; a root other than FrameLayout throws
      // ClassCastException.
      return new MessageChatUserInfoBinding((android.widget.FrameLayout) rootView, clRoot, genderIv, ageTv, llView, realAuthLl, space2, rcvPic, tvDeclaration);
    }
    // The message ends with the full package:id/entry name of that one missing view.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
