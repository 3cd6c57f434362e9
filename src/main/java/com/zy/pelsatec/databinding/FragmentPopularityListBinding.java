/*
 * Resolves twenty-two required views of fragment_popularity_list under a LinearLayout root. They
 * are a SmartRefreshLayout, three numbered sets of an ImageView, a RadiusTextView and two
 * TextViews, a RecyclerView, a ConstraintLayout Group, a FrameLayout, a LinearLayout and five
 * further views. inflate builds the tree and calls bind, which searches the ids one at a time in
 * field order. bind either constructs the binding with all of them or throws naming the first id
 * not found, and the constructor only stores what bind hands it.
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
 * Binding for R.layout.fragment_popularity_list.
 */
public final class FragmentPopularityListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A child of the root, not the root itself; findChildViewById would not match an id set on the
   * root.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  /**
   * Fields with suffix 1, 2 and 3 form three parallel sets, each an ImageView, a RadiusTextView
   * and two TextViews.
   */
  @NonNull
  public final android.widget.ImageView ivUserHead1;

  @NonNull
  public final com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg1;

  @NonNull
  public final android.widget.TextView tvUserName1;

  @NonNull
  public final android.widget.TextView tvValue1;

  @NonNull
  public final android.widget.ImageView ivUserHead2;

  @NonNull
  public final com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg2;

  @NonNull
  public final android.widget.TextView tvUserName2;

  @NonNull
  public final android.widget.TextView tvValue2;

  @NonNull
  public final android.widget.ImageView ivUserHead3;

  @NonNull
  public final com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg3;

  @NonNull
  public final android.widget.TextView tvUserName3;

  @NonNull
  public final android.widget.TextView tvValue3;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRank;

  /**
   * A ConstraintLayout Group found by the id group; like every field, it must exist or bind
   * throws.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group group;

  /**
   * Declared as FrameLayout, so the view with id shadowLayout must be a FrameLayout or a subclass
   * of one, else the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final android.widget.FrameLayout shadowLayout;

  /**
   * Typed as LinearLayout; the view with id clBottom must be one for bind to succeed.
   */
  @NonNull
  public final android.widget.LinearLayout clBottom;

  @NonNull
  public final android.widget.TextView tvRankNum;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvDistance;

  @NonNull
  public final android.widget.TextView tvRomantic;

  /**
   * Parameters follow the field order. Many share the TextView or ImageView type, so swapped
   * arguments would still compile and mis-wire fields, which is why bind passes them in this same
   * order.
   */
  private FragmentPopularityListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, @NonNull android.widget.ImageView ivUserHead1, @NonNull com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg1, @NonNull android.widget.TextView tvUserName1, @NonNull android.widget.TextView tvValue1, @NonNull android.widget.ImageView ivUserHead2, @NonNull com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg2, @NonNull android.widget.TextView tvUserName2, @NonNull android.widget.TextView tvValue2, @NonNull android.widget.ImageView ivUserHead3, @NonNull com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg3, @NonNull android.widget.TextView tvUserName3, @NonNull android.widget.TextView tvValue3, @NonNull androidx.recyclerview.widget.RecyclerView rcvRank, @NonNull androidx.constraintlayout.widget.Group group, @NonNull android.widget.FrameLayout shadowLayout, @NonNull android.widget.LinearLayout clBottom, @NonNull android.widget.TextView tvRankNum, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvDistance, @NonNull android.widget.TextView tvRomantic) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.ivUserHead1 = ivUserHead1;
    this.tvRankBg1 = tvRankBg1;
    this.tvUserName1 = tvUserName1;
    this.tvValue1 = tvValue1;
    this.ivUserHead2 = ivUserHead2;
    this.tvRankBg2 = tvRankBg2;
    this.tvUserName2 = tvUserName2;
    this.tvValue2 = tvValue2;
    this.ivUserHead3 = ivUserHead3;
    this.tvRankBg3 = tvRankBg3;
    this.tvUserName3 = tvUserName3;
    this.tvValue3 = tvValue3;
    this.rcvRank = rcvRank;
    this.group = group;
    this.shadowLayout = shadowLayout;
    this.clBottom = clBottom;
    this.tvRankNum = tvRankNum;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDistance = tvDistance;
    this.tvRomantic = tvRomantic;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and false, so the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only gives layout params; adding happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_popularity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularityListBinding bind(@NonNull View rootView) {
    int missingId;
    // Labeled block: every failed lookup records its id and breaks to the error path below. The
    // constructor call at the block's end runs only when all 22 views were found.
    missingId: {
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        missingId = R.id.smartRefreshLayout;
        break missingId;
      }
      // This is the first numbered set; the set 2 and set 3 lookups that follow repeat this
      // pattern with ids ending in 2 and 3.
      android.widget.ImageView ivUserHead1 = ViewBindings.findChildViewById(rootView, R.id.ivUserHead1);
      if (ivUserHead1 == null) {
        missingId = R.id.ivUserHead1;
        break missingId;
      }
      // The generic lookup infers RadiusTextView from the variable type, so a view of another type
      // under this id throws ClassCastException here rather than returning null.
      com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg1 = ViewBindings.findChildViewById(rootView, R.id.tvRankBg1);
      if (tvRankBg1 == null) {
        missingId = R.id.tvRankBg1;
        break missingId;
      }
      android.widget.TextView tvUserName1 = ViewBindings.findChildViewById(rootView, R.id.tvUserName1);
      if (tvUserName1 == null) {
        missingId = R.id.tvUserName1;
        break missingId;
      }
      android.widget.TextView tvValue1 = ViewBindings.findChildViewById(rootView, R.id.tvValue1);
      if (tvValue1 == null) {
        missingId = R.id.tvValue1;
        break missingId;
      }
      android.widget.ImageView ivUserHead2 = ViewBindings.findChildViewById(rootView, R.id.ivUserHead2);
      if (ivUserHead2 == null) {
        missingId = R.id.ivUserHead2;
        break missingId;
      }
      com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg2 = ViewBindings.findChildViewById(rootView, R.id.tvRankBg2);
      if (tvRankBg2 == null) {
        missingId = R.id.tvRankBg2;
        break missingId;
      }
      android.widget.TextView tvUserName2 = ViewBindings.findChildViewById(rootView, R.id.tvUserName2);
      if (tvUserName2 == null) {
        missingId = R.id.tvUserName2;
        break missingId;
      }
      android.widget.TextView tvValue2 = ViewBindings.findChildViewById(rootView, R.id.tvValue2);
      if (tvValue2 == null) {
        missingId = R.id.tvValue2;
        break missingId;
      }
      android.widget.ImageView ivUserHead3 = ViewBindings.findChildViewById(rootView, R.id.ivUserHead3);
      if (ivUserHead3 == null) {
        missingId = R.id.ivUserHead3;
        break missingId;
      }
      com.tencent.qcloud.tuicore.view.RadiusTextView tvRankBg3 = ViewBindings.findChildViewById(rootView, R.id.tvRankBg3);
      if (tvRankBg3 == null) {
        missingId = R.id.tvRankBg3;
        break missingId;
      }
      android.widget.TextView tvUserName3 = ViewBindings.findChildViewById(rootView, R.id.tvUserName3);
      if (tvUserName3 == null) {
        missingId = R.id.tvUserName3;
        break missingId;
      }
      android.widget.TextView tvValue3 = ViewBindings.findChildViewById(rootView, R.id.tvValue3);
      if (tvValue3 == null) {
        missingId = R.id.tvValue3;
        break missingId;
      }
      // From here on the ids are unnumbered; searches still run in field order and stop at the
      // first missing one.
      androidx.recyclerview.widget.RecyclerView rcvRank = ViewBindings.findChildViewById(rootView, R.id.rcvRank);
      if (rcvRank == null) {
        missingId = R.id.rcvRank;
        break missingId;
      }
      // group is matched by id like a regular view, so a Group placed anywhere under the root is
      // found.
      androidx.constraintlayout.widget.Group group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        missingId = R.id.group;
        break missingId;
      }
      android.widget.FrameLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        missingId = R.id.shadowLayout;
        break missingId;
      }
      android.widget.LinearLayout clBottom = ViewBindings.findChildViewById(rootView, R.id.clBottom);
      if (clBottom == null) {
        missingId = R.id.clBottom;
        break missingId;
      }
      // With duplicate ids, findChildViewById returns the first match found child by child, so
      // only one view per id can be bound.
      android.widget.TextView tvRankNum = ViewBindings.findChildViewById(rootView, R.id.tvRankNum);
      if (tvRankNum == null) {
        missingId = R.id.tvRankNum;
        break missingId;
      }
      android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        missingId = R.id.ivIcon;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        missingId = R.id.tvName;
        break missingId;
      }
      android.widget.TextView tvDistance = ViewBindings.findChildViewById(rootView, R.id.tvDistance);
      if (tvDistance == null) {
        missingId = R.id.tvDistance;
        break missingId;
      }
      android.widget.TextView tvRomantic = ViewBindings.findChildViewById(rootView, R.id.tvRomantic);
      if (tvRomantic == null) {
        missingId = R.id.tvRomantic;
        break missingId;
      }
      // Argument order mirrors the private constructor's parameters exactly; the root cast
      // requires a LinearLayout.
      return new FragmentPopularityListBinding((android.widget.LinearLayout) rootView, smartRefreshLayout, ivUserHead1, tvRankBg1, tvUserName1, tvValue1, ivUserHead2, tvRankBg2, tvUserName2, tvValue2, ivUserHead3, tvRankBg3, tvUserName3, tvValue3, rcvRank, group, shadowLayout, clBottom, tvRankNum, ivIcon, tvName, tvDistance, tvRomantic);
    }
    // For example, if tvName is missing, ivIcon has already been found, tvDistance and tvRomantic
    // are never searched, and the message names tvName.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
