/*
 * Gives typed access to a LinearLayout-rooted layout with a project avatar view and two
 * RecyclerViews. bind checks ownerAvatarPanel, recyclerView and relationShipPanel in that order.
 * It builds the binding only when all three are found; otherwise it throws a NullPointerException
 * naming the first missing id. The two RecyclerViews are separate views with separate ids, and
 * neither gets a layout manager or adapter here.
 */
package com.zentetec.trtc.talk.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.view_talk_chat_seat_panel.
 */
public final class ViewTalkChatSeatPanelBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The lookup assigns to this project class, so a view of another class under ownerAvatarPanel
   * throws ClassCastException in bind.
   */
  @NonNull
  public final com.zentetec.trtc.talk.room.ui.view.AvatarLiveCenterView ownerAvatarPanel;

  /**
   * Shares the id name recyclerView with LayoutVoiceCommonPagerBinding. Each bind searches only
   * under the root it is given, so the two find different views.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView relationShipPanel;

  private ViewTalkChatSeatPanelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.zentetec.trtc.talk.room.ui.view.AvatarLiveCenterView ownerAvatarPanel, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView relationShipPanel) {
    this.rootView = rootView;
    this.ownerAvatarPanel = ownerAvatarPanel;
    this.recyclerView = recyclerView;
    this.relationShipPanel = relationShipPanel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTalkChatSeatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTalkChatSeatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params, and this call returns the layout's own root.
    // Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.view_talk_chat_seat_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTalkChatSeatPanelBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      com.zentetec.trtc.talk.room.ui.view.AvatarLiveCenterView ownerAvatarPanel = ViewBindings.findChildViewById(rootView, R.id.ownerAvatarPanel);
      if (ownerAvatarPanel == null) {
        missingId = R.id.ownerAvatarPanel;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        missingId = R.id.recyclerView;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView relationShipPanel = ViewBindings.findChildViewById(rootView, R.id.relationShipPanel);
      if (relationShipPanel == null) {
        missingId = R.id.relationShipPanel;
        break missingId;
      }
      // The cast throws ClassCastException if the root passed in is not a LinearLayout, after all
      // three children have been found.
      return new ViewTalkChatSeatPanelBinding((android.widget.LinearLayout) rootView, ownerAvatarPanel, recyclerView, relationShipPanel);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
