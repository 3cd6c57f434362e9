/*
 * Wraps a layout whose root is a FrameLayout holding one child FrameLayout with the id container.
 * inflate builds the view tree and hands its root to bind. bind finds the child by id and returns
 * a binding that holds both views, or throws a NullPointerException naming the missing id. The
 * binding only keeps references and never adds or removes views.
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
 * Binding for R.layout.activity_view_talk_live_room.
 */
public final class ActivityViewTalkLiveRoomBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind creates one only after this lookup succeeds.
   */
  @NonNull
  public final android.widget.FrameLayout container;

  private ActivityViewTalkLiveRoomBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns this
    // layout's root. Attaching is done by addView below. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_talk_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        missingId = R.id.container;
        break missingId;
      }
      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityViewTalkLiveRoomBinding((android.widget.FrameLayout) rootView, container);
    }
    // getResourceName gives the form package:type/entry, so the message ends in :id/container.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
