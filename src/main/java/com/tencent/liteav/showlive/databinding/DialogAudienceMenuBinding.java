/*
 * Wraps the views of the dialog_audience_menu layout in typed fields so callers skip repeated id
 * lookups. Both inflate methods end in bind, and bind can also take a root that was inflated
 * elsewhere. bind finds all six child views before it builds an instance, so each public field is
 * non-null whenever an instance exists.
 */
package com.tencent.liteav.showlive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_audience_menu.
 */
public final class DialogAudienceMenuBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns for setContentView or for adding to a container.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnMsg;

  @NonNull
  public final android.widget.TextView tvUnread;

  @NonNull
  public final android.widget.TextView tvTask;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView ivShare;

  @NonNull
  public final android.widget.TextView effectSwitch;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private DialogAudienceMenuBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnMsg, @NonNull android.widget.TextView tvUnread, @NonNull android.widget.TextView tvTask, @NonNull android.widget.TextView tvNum, @NonNull android.widget.TextView ivShare, @NonNull android.widget.TextView effectSwitch) {
    this.rootView = rootView;
    this.btnMsg = btnMsg;
    this.tvUnread = tvUnread;
    this.tvTask = tvTask;
    this.tvNum = tvNum;
    this.ivShare = ivShare;
    this.effectSwitch = effectSwitch;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for. The parent still supplies
    // layout params, and inflate returns the layout's own root rather than the parent, which bind
    // needs. A true attachToParent therefore needs a non-null parent, because the view is added by
    // hand on the next line.
    View root = inflater.inflate(R.layout.dialog_audience_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceMenuBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run below the root in field order. The first id not found stores that id and breaks
    // out of this block, so only the earliest missing view is reported.
    missingId: {
      android.widget.TextView btnMsg = ViewBindings.findChildViewById(rootView, R.id.btnMsg);
      if (btnMsg == null) {
        missingId = R.id.btnMsg;
        break missingId;
      }
      android.widget.TextView tvUnread = ViewBindings.findChildViewById(rootView, R.id.tvUnread);
      if (tvUnread == null) {
        missingId = R.id.tvUnread;
        break missingId;
      }
      android.widget.TextView tvTask = ViewBindings.findChildViewById(rootView, R.id.tvTask);
      if (tvTask == null) {
        missingId = R.id.tvTask;
        break missingId;
      }
      android.widget.TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tvNum);
      if (tvNum == null) {
        missingId = R.id.tvNum;
        break missingId;
      }
      android.widget.TextView ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
      if (ivShare == null) {
        missingId = R.id.ivShare;
        break missingId;
      }
      android.widget.TextView effectSwitch = ViewBindings.findChildViewById(rootView, R.id.effectSwitch);
      if (effectSwitch == null) {
        missingId = R.id.effectSwitch;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new DialogAudienceMenuBinding((android.widget.LinearLayout) rootView, btnMsg, tvUnread, tvTask, tvNum, ivShare, effectSwitch);
    }
    // Reached only through a break. The missing id's full resource name goes into the exception
    // message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
