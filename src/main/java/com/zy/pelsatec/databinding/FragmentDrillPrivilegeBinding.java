/*
 * Resolves the five required views of fragment_drill_privilege under a ConstraintLayout root and
 * exposes them as final fields. inflate builds the tree and delegates to bind. bind looks up each
 * id in turn and either returns a binding holding all five or throws for the first id it cannot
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
 * Binding for R.layout.fragment_drill_privilege.
 */
public final class FragmentDrillPrivilegeBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView tvGift;

  @NonNull
  public final android.widget.TextView tvGiftDesc;

  @NonNull
  public final android.widget.ImageView ivGiftGet;

  /**
   * A ConstraintLayout Group; it is looked up and required just like the visible views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupGift;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPrivilege;

  private FragmentDrillPrivilegeBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvGift, @NonNull android.widget.TextView tvGiftDesc, @NonNull android.widget.ImageView ivGiftGet, @NonNull androidx.constraintlayout.widget.Group groupGift, @NonNull androidx.recyclerview.widget.RecyclerView rvPrivilege) {
    this.rootView = rootView;
    this.tvGift = tvGift;
    this.tvGiftDesc = tvGiftDesc;
    this.ivGiftGet = ivGiftGet;
    this.groupGift = groupGift;
    this.rvPrivilege = rvPrivilege;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrillPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrillPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root's layout params come from parent while adding
    // it stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_drill_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrillPrivilegeBinding bind(@NonNull View rootView) {
    int missingId;
    // Labeled block: each failed lookup stores its id and breaks out, skipping the remaining
    // lookups and the return.
    missingId: {
      // findChildViewById searches the root's children, not the root itself, so an id placed on
      // the root would not be found here.
      android.widget.TextView tvGift = ViewBindings.findChildViewById(rootView, R.id.tv_gift);
      if (tvGift == null) {
        missingId = R.id.tv_gift;
        break missingId;
      }
      android.widget.TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, R.id.tv_gift_desc);
      if (tvGiftDesc == null) {
        missingId = R.id.tv_gift_desc;
        break missingId;
      }
      android.widget.ImageView ivGiftGet = ViewBindings.findChildViewById(rootView, R.id.iv_gift_get);
      if (ivGiftGet == null) {
        missingId = R.id.iv_gift_get;
        break missingId;
      }
      androidx.constraintlayout.widget.Group groupGift = ViewBindings.findChildViewById(rootView, R.id.group_gift);
      if (groupGift == null) {
        missingId = R.id.group_gift;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, R.id.rv_privilege);
      if (rvPrivilege == null) {
        missingId = R.id.rv_privilege;
        break missingId;
      }
      // Reached only when all five lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentDrillPrivilegeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvGift, tvGiftDesc, ivGiftGet, groupGift, rvPrivilege);
    }
    // Turns the id into its resource name so the exception names the view. For example, if
    // tv_gift_desc is missing, the message names tv_gift_desc, and ivGiftGet and the later views
    // are never looked up.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
