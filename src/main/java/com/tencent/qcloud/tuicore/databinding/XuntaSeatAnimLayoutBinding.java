/*
 * Binds the seat animation layout: a FrameLayout root with an AnimView for the seat effect,
 * seatInfoLayout, seatInfoAvatar and seatInfoTitle. inflate produces the views and passes the root
 * to bind. bind looks up all four ids and stops at the first one that is missing, throwing with
 * its resource name. Otherwise it returns a binding whose fields are never null.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.xunta_seat_anim_layout.
 */
public final class XuntaSeatAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The AnimView comes from the qgame animplayer library. The typed lookup assigns whatever view
   * has the id, so a view of another class fails in bind with a ClassCastException.
   */
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView seatAnimView;

  @NonNull
  public final android.widget.LinearLayout seatInfoLayout;

  @NonNull
  public final android.widget.ImageView seatInfoAvatar;

  @NonNull
  public final android.widget.TextView seatInfoTitle;

  private XuntaSeatAnimLayoutBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.tencent.qgame.animplayer.AnimView seatAnimView, @NonNull android.widget.LinearLayout seatInfoLayout, @NonNull android.widget.ImageView seatInfoAvatar, @NonNull android.widget.TextView seatInfoTitle) {
    this.rootView = rootView;
    this.seatAnimView = seatAnimView;
    this.seatInfoLayout = seatInfoLayout;
    this.seatInfoAvatar = seatInfoAvatar;
    this.seatInfoTitle = seatInfoTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuntaSeatAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuntaSeatAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent only provides layout params, and
    // attaching is done by hand.
    View root = inflater.inflate(R.layout.xunta_seat_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuntaSeatAnimLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run in order, from seat_anim_view to seat_info_title. A null result stores the id
    // and leaves the block, skipping the constructor.
    missingId: {
      com.tencent.qgame.animplayer.AnimView seatAnimView = ViewBindings.findChildViewById(rootView, R.id.seat_anim_view);
      if (seatAnimView == null) {
        missingId = R.id.seat_anim_view;
        break missingId;
      }
      android.widget.LinearLayout seatInfoLayout = ViewBindings.findChildViewById(rootView, R.id.seat_info_layout);
      if (seatInfoLayout == null) {
        missingId = R.id.seat_info_layout;
        break missingId;
      }
      android.widget.ImageView seatInfoAvatar = ViewBindings.findChildViewById(rootView, R.id.seat_info_avatar);
      if (seatInfoAvatar == null) {
        missingId = R.id.seat_info_avatar;
        break missingId;
      }
      android.widget.TextView seatInfoTitle = ViewBindings.findChildViewById(rootView, R.id.seat_info_title);
      if (seatInfoTitle == null) {
        missingId = R.id.seat_info_title;
        break missingId;
      }
      return new XuntaSeatAnimLayoutBinding((android.widget.FrameLayout) rootView, seatAnimView, seatInfoLayout, seatInfoAvatar, seatInfoTitle);
    }
    // The resource name of the missing id, not its number, goes into the NullPointerException.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
