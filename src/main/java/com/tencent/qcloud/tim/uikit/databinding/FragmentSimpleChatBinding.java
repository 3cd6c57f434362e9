/*
 * Gives typed access to the fragment_simple_chat layout: a LinearLayout root with a RecyclerView
 * usersRecyclerView, a MessageLayout, a StateLayout and four share views (bottomSheetShareItem,
 * shareContentTv, shareItemBtn, closeShareItemIv). Both inflate overloads end in bind, the only
 * caller of the private constructor, so all seven fields are non-null once a binding exists. A
 * missing view stops bind with a NullPointerException that names it.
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
 * Binding for R.layout.fragment_simple_chat.
 */
public final class FragmentSimpleChatBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView usersRecyclerView;

  /**
   * Declared as MessageLayout, so the view with id messageRecyclerView must be that class or a
   * subclass, and callers reach MessageLayout's own methods without a cast.
   */
  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout messageRecyclerView;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  @NonNull
  public final android.widget.LinearLayout bottomSheetShareItem;

  @NonNull
  public final android.widget.TextView shareContentTv;

  @NonNull
  public final android.widget.TextView shareItemBtn;

  @NonNull
  public final android.widget.ImageView closeShareItemIv;

  private FragmentSimpleChatBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView usersRecyclerView, @NonNull com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout messageRecyclerView, @NonNull com.drake.statelayout.StateLayout stateLayout, @NonNull android.widget.LinearLayout bottomSheetShareItem, @NonNull android.widget.TextView shareContentTv, @NonNull android.widget.TextView shareItemBtn, @NonNull android.widget.ImageView closeShareItemIv) {
    this.rootView = rootView;
    this.usersRecyclerView = usersRecyclerView;
    this.messageRecyclerView = messageRecyclerView;
    this.stateLayout = stateLayout;
    this.bottomSheetShareItem = bottomSheetShareItem;
    this.shareContentTv = shareContentTv;
    this.shareItemBtn = shareItemBtn;
    this.closeShareItemIv = closeShareItemIv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens just below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleChatBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run in field order and the first null breaks out of this block; e.g. if stateLayout
    // and shareItemBtn are both absent, only stateLayout is reported.
    missingId: {
      androidx.recyclerview.widget.RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, R.id.usersRecyclerView);
      if (usersRecyclerView == null) {
        missingId = R.id.usersRecyclerView;
        break missingId;
      }
      com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout messageRecyclerView = ViewBindings.findChildViewById(rootView, R.id.messageRecyclerView);
      if (messageRecyclerView == null) {
        missingId = R.id.messageRecyclerView;
        break missingId;
      }
      // StateLayout is only located here, not configured.
      com.drake.statelayout.StateLayout stateLayout = ViewBindings.findChildViewById(rootView, R.id.stateLayout);
      if (stateLayout == null) {
        missingId = R.id.stateLayout;
        break missingId;
      }
      android.widget.LinearLayout bottomSheetShareItem = ViewBindings.findChildViewById(rootView, R.id.bottomSheetShareItem);
      if (bottomSheetShareItem == null) {
        missingId = R.id.bottomSheetShareItem;
        break missingId;
      }
      android.widget.TextView shareContentTv = ViewBindings.findChildViewById(rootView, R.id.shareContentTv);
      if (shareContentTv == null) {
        missingId = R.id.shareContentTv;
        break missingId;
      }
      android.widget.TextView shareItemBtn = ViewBindings.findChildViewById(rootView, R.id.shareItemBtn);
      if (shareItemBtn == null) {
        missingId = R.id.shareItemBtn;
        break missingId;
      }
      android.widget.ImageView closeShareItemIv = ViewBindings.findChildViewById(rootView, R.id.closeShareItemIv);
      if (closeShareItemIv == null) {
        missingId = R.id.closeShareItemIv;
        break missingId;
      }
      // All seven views were found; the root is cast to LinearLayout, so a different root class
      // throws ClassCastException here.
      return new FragmentSimpleChatBinding((android.widget.LinearLayout) rootView, usersRecyclerView, messageRecyclerView, stateLayout, bottomSheetShareItem, shareContentTv, shareItemBtn, closeShareItemIv);
    }
    // The exception carries the full resource name of the first missing id, in package:id/entry
    // form.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
