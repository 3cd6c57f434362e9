/*
 * Turns the inflated dialog_live_play_bill tree into a holder of twenty typed view references
 * under a LinearLayout root. Control runs from either inflate overload into bind, which resolves
 * each id in a fixed sequence and constructs the binding only when all twenty are present. The
 * instance is immutable after construction, and it does no listening, updating or state tracking
 * of its own.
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
 * Binding for R.layout.dialog_live_play_bill.
 */
public final class DialogLivePlayBillBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the same view that bind was
   * given.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.ImageView ivAddMenu;

  @NonNull
  public final android.widget.ImageView ivRemoveMenu;

  @NonNull
  public final android.widget.TextView tvDescription;

  /**
   * Typed as plain View, so whatever widget carries this id satisfies the lookup without a type
   * check.
   */
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.LinearLayout toggleGroup;

  @NonNull
  public final android.widget.ImageView btnToggle;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvInsert;

  @NonNull
  public final android.widget.LinearLayout emptyGroup;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView btnInsert;

  @NonNull
  public final android.widget.FrameLayout rlLoading;

  @NonNull
  public final android.widget.TextView tvRequest;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.TextView tvRemove;

  /**
   * Private, so bind is the only way to build one; arguments arrive in the same order the lookups
   * run and are stored unchanged.
   */
  private DialogLivePlayBillBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView btnConfirm, @NonNull android.widget.ImageView ivAddMenu, @NonNull android.widget.ImageView ivRemoveMenu, @NonNull android.widget.TextView tvDescription, @NonNull android.view.View line, @NonNull android.widget.LinearLayout toggleGroup, @NonNull android.widget.ImageView btnToggle, @NonNull android.widget.TextView textView1, @NonNull android.widget.TextView textView2, @NonNull androidx.recyclerview.widget.RecyclerView rcvPlay, @NonNull androidx.recyclerview.widget.RecyclerView rcvInsert, @NonNull android.widget.LinearLayout emptyGroup, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView btnInsert, @NonNull android.widget.FrameLayout rlLoading, @NonNull android.widget.TextView tvRequest, @NonNull android.widget.TextView tvSelectAll, @NonNull android.widget.TextView tvRemove) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
    this.ivAddMenu = ivAddMenu;
    this.ivRemoveMenu = ivRemoveMenu;
    this.tvDescription = tvDescription;
    this.line = line;
    this.toggleGroup = toggleGroup;
    this.btnToggle = btnToggle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.rcvPlay = rcvPlay;
    this.rcvInsert = rcvInsert;
    this.emptyGroup = emptyGroup;
    this.tvEmpty = tvEmpty;
    this.btnInsert = btnInsert;
    this.rlLoading = rlLoading;
    this.tvRequest = tvRequest;
    this.tvSelectAll = tvSelectAll;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static DialogLivePlayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: nothing is attached and no container supplies layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePlayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root; with true it
    // would return parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_live_play_bill, parent, false);
    // Attaching after inflation gives the same tree as inflating into the parent while keeping the
    // root in hand; parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as a NullPointerException from bind, after the root may already
    // be attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLivePlayBillBinding bind(@NonNull View rootView) {
    // Java's definite-assignment rule is met because the only way past the block below is a break
    // that sets this value.
    int missingId;
    missingId: {
      // Lookups run top to bottom, so when several ids are absent the error names the earliest one
      // in this list.
      android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        missingId = R.id.btn_cancel;
        break missingId;
      }
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        missingId = R.id.tv_title;
        break missingId;
      }
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        missingId = R.id.btn_confirm;
        break missingId;
      }
      android.widget.ImageView ivAddMenu = ViewBindings.findChildViewById(rootView, R.id.iv_add_menu);
      if (ivAddMenu == null) {
        missingId = R.id.iv_add_menu;
        break missingId;
      }
      android.widget.ImageView ivRemoveMenu = ViewBindings.findChildViewById(rootView, R.id.iv_remove_menu);
      if (ivRemoveMenu == null) {
        missingId = R.id.iv_remove_menu;
        break missingId;
      }
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        missingId = R.id.tv_description;
        break missingId;
      }
      android.view.View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        missingId = R.id.line;
        break missingId;
      }
      android.widget.LinearLayout toggleGroup = ViewBindings.findChildViewById(rootView, R.id.toggle_group);
      if (toggleGroup == null) {
        missingId = R.id.toggle_group;
        break missingId;
      }
      android.widget.ImageView btnToggle = ViewBindings.findChildViewById(rootView, R.id.btn_toggle);
      if (btnToggle == null) {
        missingId = R.id.btn_toggle;
        break missingId;
      }
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.text_view1);
      if (textView1 == null) {
        missingId = R.id.text_view1;
        break missingId;
      }
      android.widget.TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.text_view2);
      if (textView2 == null) {
        missingId = R.id.text_view2;
        break missingId;
      }
      // rcvPlay and rcvInsert are separate ids, each checked on its own; both must be
      // RecyclerViews or the assignment throws ClassCastException.
      androidx.recyclerview.widget.RecyclerView rcvPlay = ViewBindings.findChildViewById(rootView, R.id.rcv_play);
      if (rcvPlay == null) {
        missingId = R.id.rcv_play;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvInsert = ViewBindings.findChildViewById(rootView, R.id.rcv_insert);
      if (rcvInsert == null) {
        missingId = R.id.rcv_insert;
        break missingId;
      }
      android.widget.LinearLayout emptyGroup = ViewBindings.findChildViewById(rootView, R.id.empty_group);
      if (emptyGroup == null) {
        missingId = R.id.empty_group;
        break missingId;
      }
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      if (tvEmpty == null) {
        missingId = R.id.tv_empty;
        break missingId;
      }
      android.widget.TextView btnInsert = ViewBindings.findChildViewById(rootView, R.id.btn_insert);
      if (btnInsert == null) {
        missingId = R.id.btn_insert;
        break missingId;
      }
      // This lookup expects a FrameLayout or subclass; another widget type under this id fails
      // with ClassCastException rather than the missing-view error.
      android.widget.FrameLayout rlLoading = ViewBindings.findChildViewById(rootView, R.id.rl_loading);
      if (rlLoading == null) {
        missingId = R.id.rl_loading;
        break missingId;
      }
      android.widget.TextView tvRequest = ViewBindings.findChildViewById(rootView, R.id.tv_request);
      if (tvRequest == null) {
        missingId = R.id.tv_request;
        break missingId;
      }
      android.widget.TextView tvSelectAll = ViewBindings.findChildViewById(rootView, R.id.tv_select_all);
      if (tvSelectAll == null) {
        missingId = R.id.tv_select_all;
        break missingId;
      }
      // Last required view; reaching the return means all twenty lookups succeeded.
      android.widget.TextView tvRemove = ViewBindings.findChildViewById(rootView, R.id.tv_remove);
      if (tvRemove == null) {
        missingId = R.id.tv_remove;
        break missingId;
      }
      // Casts the root to LinearLayout, so a root of any other type fails here even with every
      // child present.
      return new DialogLivePlayBillBinding((android.widget.LinearLayout) rootView, btnCancel, tvTitle, btnConfirm, ivAddMenu, ivRemoveMenu, tvDescription, line, toggleGroup, btnToggle, textView1, textView2, rcvPlay, rcvInsert, emptyGroup, tvEmpty, btnInsert, rlLoading, tvRequest, tvSelectAll, tvRemove);
    }
    // getResourceName gives the full package:type/entry form. With only tv_empty absent, fourteen
    // views are found first, the five from btn_insert onward are skipped, and the message ends
    // with id/tv_empty.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    // The exception type is NullPointerException even though no null is dereferenced; the message
    // carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
