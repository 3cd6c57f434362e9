/*
 * Gives typed access to seventeen required descendants of the dialog_audience_fans_group_pannel
 * layout and to its LinearLayout root. inflate creates the tree and passes it to bind. bind
 * resolves every id in declaration order and returns an instance only when all seventeen are
 * found. Otherwise it throws for the first absent id. The class sets no text, visibility or
 * listeners, so all view state is left to callers.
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
 * Binding for R.layout.dialog_audience_fans_group_pannel.
 */
public final class DialogAudienceFansGroupPannelBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type. bind casts the given root to that
   * type, so a layout with a different root class cannot produce a binding.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAnchorHead;

  @NonNull
  public final android.widget.ImageView ivMyHead;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.ImageView ivFaq;

  /**
   * notJoinGroup and joinGroup are separate references with no link in this class; showing or
   * hiding either is up to callers.
   */
  @NonNull
  public final android.widget.LinearLayout notJoinGroup;

  @NonNull
  public final android.widget.TextView tvJoinFansGroup;

  @NonNull
  public final android.widget.LinearLayout joinGroup;

  @NonNull
  public final android.widget.TextView tvGroupMember;

  @NonNull
  public final android.widget.TextView tvGroupTime;

  @NonNull
  public final android.widget.TextView tvFansGroupCurrentLv;

  /**
   * A plain ProgressBar reference; its range and progress are not set here, so they come from the
   * layout or from callers.
   */
  @NonNull
  public final android.widget.ProgressBar pbFansGroup;

  @NonNull
  public final android.widget.TextView tvFansGroupNextLv;

  @NonNull
  public final android.widget.TextView tvFansGroupNextLvTip;

  /**
   * Typed as CustomTabLayout, a different class from the CustomCommonTabLayout bound under the
   * same tab_layout id elsewhere in this package. Each layout's view must match its own binding's
   * type, or bind throws ClassCastException.
   */
  @NonNull
  public final com.zy.pelsatec.widgets.CustomTabLayout tabLayout;

  @NonNull
  public final android.widget.LinearLayout llFansGroupPrivilege;

  /**
   * Bound without an adapter or layout manager; the caller must set both before the list can show
   * items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv;

  @NonNull
  public final androidx.viewpager.widget.ViewPager fansViewPager;

  /**
   * Reached only from bind, once every lookup has returned a non-null view.
   */
  private DialogAudienceFansGroupPannelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivAnchorHead, @NonNull android.widget.ImageView ivMyHead, @NonNull android.widget.TextView tvGroupName, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.LinearLayout notJoinGroup, @NonNull android.widget.TextView tvJoinFansGroup, @NonNull android.widget.LinearLayout joinGroup, @NonNull android.widget.TextView tvGroupMember, @NonNull android.widget.TextView tvGroupTime, @NonNull android.widget.TextView tvFansGroupCurrentLv, @NonNull android.widget.ProgressBar pbFansGroup, @NonNull android.widget.TextView tvFansGroupNextLv, @NonNull android.widget.TextView tvFansGroupNextLvTip, @NonNull com.zy.pelsatec.widgets.CustomTabLayout tabLayout, @NonNull android.widget.LinearLayout llFansGroupPrivilege, @NonNull androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv, @NonNull androidx.viewpager.widget.ViewPager fansViewPager) {
    this.rootView = rootView;
    this.ivAnchorHead = ivAnchorHead;
    this.ivMyHead = ivMyHead;
    this.tvGroupName = tvGroupName;
    this.ivFaq = ivFaq;
    this.notJoinGroup = notJoinGroup;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.joinGroup = joinGroup;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupTime = tvGroupTime;
    this.tvFansGroupCurrentLv = tvFansGroupCurrentLv;
    this.pbFansGroup = pbFansGroup;
    this.tvFansGroupNextLv = tvFansGroupNextLv;
    this.tvFansGroupNextLvTip = tvFansGroupNextLvTip;
    this.tabLayout = tabLayout;
    this.llFansGroupPrivilege = llFansGroupPrivilege;
    this.obtainPrivilegeRcv = obtainPrivilegeRcv;
    this.fansViewPager = fansViewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, and addView then
    // attaches by hand. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_audience_fans_group_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceFansGroupPannelBinding bind(@NonNull View rootView) {
    // Holds the first id whose lookup failed; it is read only after a break.
    int missingId;
    // Each failed lookup stores its id and breaks to the throw, so lookups stop at the first miss.
    // If tv_group_time is missing, the message names it and the eight ids after it are never
    // looked up.
    missingId: {
      android.widget.ImageView ivAnchorHead = ViewBindings.findChildViewById(rootView, R.id.iv_anchor_head);
      if (ivAnchorHead == null) {
        missingId = R.id.iv_anchor_head;
        break missingId;
      }
      android.widget.ImageView ivMyHead = ViewBindings.findChildViewById(rootView, R.id.iv_my_head);
      if (ivMyHead == null) {
        missingId = R.id.iv_my_head;
        break missingId;
      }
      android.widget.TextView tvGroupName = ViewBindings.findChildViewById(rootView, R.id.tv_group_name);
      if (tvGroupName == null) {
        missingId = R.id.tv_group_name;
        break missingId;
      }
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, R.id.iv_faq);
      if (ivFaq == null) {
        missingId = R.id.iv_faq;
        break missingId;
      }
      android.widget.LinearLayout notJoinGroup = ViewBindings.findChildViewById(rootView, R.id.not_join_group);
      if (notJoinGroup == null) {
        missingId = R.id.not_join_group;
        break missingId;
      }
      android.widget.TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, R.id.tv_join_fans_group);
      if (tvJoinFansGroup == null) {
        missingId = R.id.tv_join_fans_group;
        break missingId;
      }
      android.widget.LinearLayout joinGroup = ViewBindings.findChildViewById(rootView, R.id.join_group);
      if (joinGroup == null) {
        missingId = R.id.join_group;
        break missingId;
      }
      android.widget.TextView tvGroupMember = ViewBindings.findChildViewById(rootView, R.id.tv_group_member);
      if (tvGroupMember == null) {
        missingId = R.id.tv_group_member;
        break missingId;
      }
      android.widget.TextView tvGroupTime = ViewBindings.findChildViewById(rootView, R.id.tv_group_time);
      if (tvGroupTime == null) {
        missingId = R.id.tv_group_time;
        break missingId;
      }
      android.widget.TextView tvFansGroupCurrentLv = ViewBindings.findChildViewById(rootView, R.id.tv_fans_group_current_lv);
      if (tvFansGroupCurrentLv == null) {
        missingId = R.id.tv_fans_group_current_lv;
        break missingId;
      }
      // Assigned to ProgressBar, so a view of another class under pb_fans_group throws
      // ClassCastException here rather than yielding null.
      android.widget.ProgressBar pbFansGroup = ViewBindings.findChildViewById(rootView, R.id.pb_fans_group);
      if (pbFansGroup == null) {
        missingId = R.id.pb_fans_group;
        break missingId;
      }
      android.widget.TextView tvFansGroupNextLv = ViewBindings.findChildViewById(rootView, R.id.tv_fans_group_next_lv);
      if (tvFansGroupNextLv == null) {
        missingId = R.id.tv_fans_group_next_lv;
        break missingId;
      }
      android.widget.TextView tvFansGroupNextLvTip = ViewBindings.findChildViewById(rootView, R.id.tv_fans_group_next_lv_tip);
      if (tvFansGroupNextLvTip == null) {
        missingId = R.id.tv_fans_group_next_lv_tip;
        break missingId;
      }
      com.zy.pelsatec.widgets.CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        missingId = R.id.tab_layout;
        break missingId;
      }
      android.widget.LinearLayout llFansGroupPrivilege = ViewBindings.findChildViewById(rootView, R.id.ll_fans_group_privilege);
      if (llFansGroupPrivilege == null) {
        missingId = R.id.ll_fans_group_privilege;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv = ViewBindings.findChildViewById(rootView, R.id.obtain_privilege_rcv);
      if (obtainPrivilegeRcv == null) {
        missingId = R.id.obtain_privilege_rcv;
        break missingId;
      }
      // The final lookup; reaching the return below means all seventeen ids were found.
      androidx.viewpager.widget.ViewPager fansViewPager = ViewBindings.findChildViewById(rootView, R.id.fans_view_pager);
      if (fansViewPager == null) {
        missingId = R.id.fans_view_pager;
        break missingId;
      }
      // Requires the root to be a LinearLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new DialogAudienceFansGroupPannelBinding((android.widget.LinearLayout) rootView, ivAnchorHead, ivMyHead, tvGroupName, ivFaq, notJoinGroup, tvJoinFansGroup, joinGroup, tvGroupMember, tvGroupTime, tvFansGroupCurrentLv, pbFansGroup, tvFansGroupNextLv, tvFansGroupNextLvTip, tabLayout, llFansGroupPrivilege, obtainPrivilegeRcv, fansViewPager);
    }
    // Converts the failing id into its full package:type/name resource name so the message
    // identifies the missing view, for example one ending in id/join_group.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
