/*
 * Holds typed references to the nine required child views of activity_voice_party_create, plus its
 * FrameLayout root. A caller uses inflate to build the layout, or bind on an existing tree. Either
 * way, bind looks up every id in a fixed order and constructs the binding only when all of them
 * are present. The first missing id ends the lookup and is reported in the exception. Fields are
 * final and public, so callers read the views directly without further lookups.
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
 * Binding for R.layout.activity_voice_party_create.
 */
public final class ActivityVoicePartyCreateBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the very view object given to bind.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPartyBg;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivEdit;

  /**
   * The field is declared as a LinearLayout, so the layout element with id room_type_layout must
   * be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final android.widget.LinearLayout roomTypeLayout;

  @NonNull
  public final android.widget.TextView tvRoomType;

  /**
   * Declared as a TextView, so the element with id btn_create must be a TextView or a subclass
   * such as Button. A mismatch shows up as a ClassCastException at its assignment in bind, not as
   * a null.
   */
  @NonNull
  public final android.widget.TextView btnCreate;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private ActivityVoicePartyCreateBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivPartyBg, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView ivEdit, @NonNull android.widget.LinearLayout roomTypeLayout, @NonNull android.widget.TextView tvRoomType, @NonNull android.widget.TextView btnCreate) {
    this.rootView = rootView;
    this.ivPartyBg = ivPartyBg;
    this.ivClose = ivClose;
    this.ivFaq = ivFaq;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.ivEdit = ivEdit;
    this.roomTypeLayout = roomTypeLayout;
    this.tvRoomType = tvRoomType;
    this.btnCreate = btnCreate;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached afterwards by hand, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_voice_party_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding bind(@NonNull View rootView) {
    // Assigned just before each break, so after the labelled block it names the first view that
    // was not found.
    int missingId;
    missingId: {
      // Lookups run from iv_party_bg to btn_create. If, say, iv_head and tv_room_type are both
      // absent, only iv_head is reported, because its check comes first.
      android.widget.ImageView ivPartyBg = ViewBindings.findChildViewById(rootView, R.id.iv_party_bg);
      if (ivPartyBg == null) {
        missingId = R.id.iv_party_bg;
        break missingId;
      }
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        missingId = R.id.iv_close;
        break missingId;
      }
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, R.id.iv_faq);
      if (ivFaq == null) {
        missingId = R.id.iv_faq;
        break missingId;
      }
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        missingId = R.id.iv_head;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        missingId = R.id.tv_name;
        break missingId;
      }
      android.widget.ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
      if (ivEdit == null) {
        missingId = R.id.iv_edit;
        break missingId;
      }
      android.widget.LinearLayout roomTypeLayout = ViewBindings.findChildViewById(rootView, R.id.room_type_layout);
      if (roomTypeLayout == null) {
        missingId = R.id.room_type_layout;
        break missingId;
      }
      android.widget.TextView tvRoomType = ViewBindings.findChildViewById(rootView, R.id.tv_room_type);
      if (tvRoomType == null) {
        missingId = R.id.tv_room_type;
        break missingId;
      }
      android.widget.TextView btnCreate = ViewBindings.findChildViewById(rootView, R.id.btn_create);
      if (btnCreate == null) {
        missingId = R.id.btn_create;
        break missingId;
      }
      // Runs only when every lookup succeeded. The cast requires the view given to bind to be a
      // FrameLayout.
      return new ActivityVoicePartyCreateBinding((android.widget.FrameLayout) rootView, ivPartyBg, ivClose, ivFaq, ivHead, tvName, ivEdit, roomTypeLayout, tvRoomType, btnCreate);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
