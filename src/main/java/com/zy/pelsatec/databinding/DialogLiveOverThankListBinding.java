/*
 * Looks up the six id'd views of dialog_live_over_thank_list under a LinearLayout root and keeps
 * them in final fields. Both inflate overloads end in bind, which checks the ids in a fixed order
 * and either returns a binding holding every view or throws, naming the first id it could not
 * find.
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
 * Binding for R.layout.dialog_live_over_thank_list.
 */
public final class DialogLiveOverThankListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvCheckNumber;

  @NonNull
  public final android.widget.LinearLayout checkAll;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.TextView tvCheck;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvAudience;

  @NonNull
  public final android.widget.TextView btnThank;

  private DialogLiveOverThankListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvCheckNumber, @NonNull android.widget.LinearLayout checkAll, @NonNull android.widget.ImageView ivCheck, @NonNull android.widget.TextView tvCheck, @NonNull androidx.recyclerview.widget.RecyclerView rcvAudience, @NonNull android.widget.TextView btnThank) {
    this.rootView = rootView;
    this.tvCheckNumber = tvCheckNumber;
    this.checkAll = checkAll;
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
    this.rcvAudience = rcvAudience;
    this.btnThank = btnThank;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveOverThankListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveOverThankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always receives the layout's
    // own root rather than the parent; adding it happens separately below.
    View root = inflater.inflate(R.layout.dialog_live_over_thank_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveOverThankListBinding bind(@NonNull View rootView) {
    int missingId;
    // A labelled block: each failed lookup stores its id and breaks out, skipping the remaining
    // lookups and the return.
    missingId: {
      // Searches the root's descendants; a view with this id but of another type throws
      // ClassCastException on assignment, not the exception below.
      android.widget.TextView tvCheckNumber = ViewBindings.findChildViewById(rootView, R.id.tvCheckNumber);
      if (tvCheckNumber == null) {
        missingId = R.id.tvCheckNumber;
        break missingId;
      }
      android.widget.LinearLayout checkAll = ViewBindings.findChildViewById(rootView, R.id.checkAll);
      if (checkAll == null) {
        missingId = R.id.checkAll;
        break missingId;
      }
      android.widget.ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck);
      if (ivCheck == null) {
        missingId = R.id.ivCheck;
        break missingId;
      }
      android.widget.TextView tvCheck = ViewBindings.findChildViewById(rootView, R.id.tvCheck);
      if (tvCheck == null) {
        missingId = R.id.tvCheck;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvAudience = ViewBindings.findChildViewById(rootView, R.id.rcvAudience);
      if (rcvAudience == null) {
        missingId = R.id.rcvAudience;
        break missingId;
      }
      android.widget.TextView btnThank = ViewBindings.findChildViewById(rootView, R.id.btnThank);
      if (btnThank == null) {
        missingId = R.id.btnThank;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new DialogLiveOverThankListBinding((android.widget.LinearLayout) rootView, tvCheckNumber, checkAll, ivCheck, tvCheck, rcvAudience, btnThank);
    }
    // Reached only after a break. If tvCheck is absent, the three earlier views are found,
    // rcvAudience and btnThank are never looked up, and the message ends with id/tvCheck.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
