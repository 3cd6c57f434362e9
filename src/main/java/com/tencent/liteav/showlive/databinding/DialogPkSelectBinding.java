/*
 * Wraps the views of the dialog_pk_select layout in typed fields, found once when the binding is
 * built. The layout has sixteen required views, including a SmartRefreshLayout, two RecyclerViews,
 * two LinearLayouts and a SwitchCompat. Both inflate methods pass the inflated root to bind, and
 * bind can also take a root inflated elsewhere. bind finds every view in a fixed order and then
 * builds the instance. It throws if any view is absent, so no field is ever null on a constructed
 * binding.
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
 * Binding for R.layout.dialog_pk_select.
 */
public final class DialogPkSelectBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so the layout's top element must be one. getRoot returns it.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHistory;

  @NonNull
  public final android.widget.TextView tvTitle2;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.TextView tvMatch;

  /**
   * Typed as the refresh library's layout. The view under refreshLayout in the XML must be that
   * class, or the assignment in bind throws.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * rcvPkList and rcvHistory are separate RecyclerViews, and each needs its own adapter from the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPkList;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View view1;

  /**
   * groupHistory and groupSetting are LinearLayouts that hold other views of this binding. Callers
   * can toggle them as whole sections.
   */
  @NonNull
  public final android.widget.LinearLayout groupHistory;

  @NonNull
  public final android.widget.TextView tvHistoryLimit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvHistory;

  @NonNull
  public final android.widget.LinearLayout groupSetting;

  /**
   * An AndroidX SwitchCompat, so the view with this id in the layout must be that class, not the
   * platform Switch.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat myLevelSw;

  @NonNull
  public final android.widget.TextView tvRuleClick;

  /**
   * Private; the only caller is bind, which passes sixteen views already checked for null, in
   * field order.
   */
  private DialogPkSelectBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivHistory, @NonNull android.widget.TextView tvTitle2, @NonNull android.widget.TextView tvTime, @NonNull android.widget.ImageView ivSetting, @NonNull android.widget.TextView tvMatch, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView rcvPkList, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvTitle, @NonNull android.view.View view1, @NonNull android.widget.LinearLayout groupHistory, @NonNull android.widget.TextView tvHistoryLimit, @NonNull androidx.recyclerview.widget.RecyclerView rcvHistory, @NonNull android.widget.LinearLayout groupSetting, @NonNull androidx.appcompat.widget.SwitchCompat myLevelSw, @NonNull android.widget.TextView tvRuleClick) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.tvTitle2 = tvTitle2;
    this.tvTime = tvTime;
    this.ivSetting = ivSetting;
    this.tvMatch = tvMatch;
    this.refreshLayout = refreshLayout;
    this.rcvPkList = rcvPkList;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.groupHistory = groupHistory;
    this.tvHistoryLimit = tvHistoryLimit;
    this.rcvHistory = rcvHistory;
    this.groupSetting = groupSetting;
    this.myLevelSw = myLevelSw;
    this.tvRuleClick = tvRuleClick;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller attaches getRoot wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but keeps attach false, so inflate returns the layout
    // root rather than the parent. Attaching happens next by hand, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSelectBinding bind(@NonNull View rootView) {
    int missingId;
    // Each lookup is generic, so the cast to the field's type happens at assignment. A view with
    // the right id but the wrong class throws ClassCastException here, not the missing-view
    // exception. A view not found at all sets missingId and breaks to the throw below.
    missingId: {
      android.widget.ImageView ivHistory = ViewBindings.findChildViewById(rootView, R.id.ivHistory);
      if (ivHistory == null) {
        missingId = R.id.ivHistory;
        break missingId;
      }
      android.widget.TextView tvTitle2 = ViewBindings.findChildViewById(rootView, R.id.tvTitle2);
      if (tvTitle2 == null) {
        missingId = R.id.tvTitle2;
        break missingId;
      }
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        missingId = R.id.tvTime;
        break missingId;
      }
      android.widget.ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.ivSetting);
      if (ivSetting == null) {
        missingId = R.id.ivSetting;
        break missingId;
      }
      android.widget.TextView tvMatch = ViewBindings.findChildViewById(rootView, R.id.tvMatch);
      if (tvMatch == null) {
        missingId = R.id.tvMatch;
        break missingId;
      }
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = R.id.refreshLayout;
        break missingId;
      }
      // A null from any lookup ends the search, so later views are not looked up at all. For
      // example, if tvTime and rcvHistory are both absent, only tvTime is reported.
      androidx.recyclerview.widget.RecyclerView rcvPkList = ViewBindings.findChildViewById(rootView, R.id.rcvPkList);
      if (rcvPkList == null) {
        missingId = R.id.rcvPkList;
        break missingId;
      }
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        missingId = R.id.ivBack;
        break missingId;
      }
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        missingId = R.id.tvTitle;
        break missingId;
      }
      android.view.View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        missingId = R.id.view1;
        break missingId;
      }
      android.widget.LinearLayout groupHistory = ViewBindings.findChildViewById(rootView, R.id.groupHistory);
      if (groupHistory == null) {
        missingId = R.id.groupHistory;
        break missingId;
      }
      android.widget.TextView tvHistoryLimit = ViewBindings.findChildViewById(rootView, R.id.tvHistoryLimit);
      if (tvHistoryLimit == null) {
        missingId = R.id.tvHistoryLimit;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, R.id.rcvHistory);
      if (rcvHistory == null) {
        missingId = R.id.rcvHistory;
        break missingId;
      }
      android.widget.LinearLayout groupSetting = ViewBindings.findChildViewById(rootView, R.id.groupSetting);
      if (groupSetting == null) {
        missingId = R.id.groupSetting;
        break missingId;
      }
      androidx.appcompat.widget.SwitchCompat myLevelSw = ViewBindings.findChildViewById(rootView, R.id.myLevelSw);
      if (myLevelSw == null) {
        missingId = R.id.myLevelSw;
        break missingId;
      }
      android.widget.TextView tvRuleClick = ViewBindings.findChildViewById(rootView, R.id.tvRuleClick);
      if (tvRuleClick == null) {
        missingId = R.id.tvRuleClick;
        break missingId;
      }
      // Reached only after all sixteen lookups succeed, which is the one normal exit of bind.
      return new DialogPkSelectBinding((android.widget.FrameLayout) rootView, ivHistory, tvTitle2, tvTime, ivSetting, tvMatch, refreshLayout, rcvPkList, ivBack, tvTitle, view1, groupHistory, tvHistoryLimit, rcvHistory, groupSetting, myLevelSw, tvRuleClick);
    }
    // Only reached through a break. The stored id becomes its full resource name for the exception
    // message, which names the missing view.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
