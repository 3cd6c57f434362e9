/*
 * Gives typed access to seventeen required descendants of the dialog_anchor_fans_group_pannel
 * layout and to its FrameLayout root. inflate builds the tree and hands it to bind. bind resolves
 * each id with ViewBindings.findChildViewById in declaration order. It then either builds an
 * instance holding all of them or throws, naming the first id it could not find. Every field is
 * final, so a built binding cannot be repointed at other views.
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
 * Binding for R.layout.dialog_anchor_fans_group_pannel.
 */
public final class DialogAnchorFansGroupPannelBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout; bind ensures the type by casting the root it is given.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout memberGroup;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.TextView tvGroupNameEdit;

  @NonNull
  public final android.widget.ImageView ivFansNameStatus;

  @NonNull
  public final android.widget.TextView tvGroupMember;

  @NonNull
  public final android.widget.TextView tvActiveMember;

  @NonNull
  public final android.widget.TextView tvInactiveMember;

  /**
   * Declared as the project's CustomCommonTabLayout, so the view at tab_layout must be that class
   * or a subclass. The lookup result in bind is assigned to this type without a check, and a
   * mismatch surfaces there as a ClassCastException.
   */
  @NonNull
  public final com.zy.pelsatec.widgets.CustomCommonTabLayout tabLayout;

  /**
   * Nothing in this class connects viewPager to tabLayout; any pairing is left to the code holding
   * the binding.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout updateNameLayout;

  @NonNull
  public final android.widget.ImageView ivEditBack;

  @NonNull
  public final android.widget.EditText etGroupName;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.LinearLayout inactiveMemberLayout;

  @NonNull
  public final android.widget.ImageView ivInactiveMemberBack;

  @NonNull
  public final android.widget.FrameLayout flInactiveMember;

  private DialogAnchorFansGroupPannelBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout memberGroup, @NonNull android.widget.TextView tvGroupName, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.TextView tvGroupNameEdit, @NonNull android.widget.ImageView ivFansNameStatus, @NonNull android.widget.TextView tvGroupMember, @NonNull android.widget.TextView tvActiveMember, @NonNull android.widget.TextView tvInactiveMember, @NonNull com.zy.pelsatec.widgets.CustomCommonTabLayout tabLayout, @NonNull androidx.viewpager.widget.ViewPager viewPager, @NonNull android.widget.LinearLayout updateNameLayout, @NonNull android.widget.ImageView ivEditBack, @NonNull android.widget.EditText etGroupName, @NonNull android.widget.TextView tvSubmit, @NonNull android.widget.LinearLayout inactiveMemberLayout, @NonNull android.widget.ImageView ivInactiveMemberBack, @NonNull android.widget.FrameLayout flInactiveMember) {
    this.rootView = rootView;
    this.memberGroup = memberGroup;
    this.tvGroupName = tvGroupName;
    this.ivFaq = ivFaq;
    this.tvGroupNameEdit = tvGroupNameEdit;
    this.ivFansNameStatus = ivFansNameStatus;
    this.tvGroupMember = tvGroupMember;
    this.tvActiveMember = tvActiveMember;
    this.tvInactiveMember = tvInactiveMember;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.updateNameLayout = updateNameLayout;
    this.ivEditBack = ivEditBack;
    this.etGroupName = etGroupName;
    this.tvSubmit = tvSubmit;
    this.inactiveMemberLayout = inactiveMemberLayout;
    this.ivInactiveMemberBack = ivInactiveMemberBack;
    this.flInactiveMember = flInactiveMember;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent is used only to build layout
    // params and addView below does the attaching. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_anchor_fans_group_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path; Java's definite-assignment rule is met because each break
    // follows an assignment and the block's normal exit returns.
    int missingId;
    // The labeled block turns each failed lookup into a jump to the throw below. Because lookups
    // go in field order, only the first missing id is reported. With iv_faq absent, the message
    // names iv_faq and the fourteen later ids are not checked.
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and yields null when
      // nothing matches.
      android.widget.LinearLayout memberGroup = ViewBindings.findChildViewById(rootView, R.id.member_group);
      if (memberGroup == null) {
        missingId = R.id.member_group;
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
      android.widget.TextView tvGroupNameEdit = ViewBindings.findChildViewById(rootView, R.id.tv_group_name_edit);
      if (tvGroupNameEdit == null) {
        missingId = R.id.tv_group_name_edit;
        break missingId;
      }
      android.widget.ImageView ivFansNameStatus = ViewBindings.findChildViewById(rootView, R.id.iv_fans_name_status);
      if (ivFansNameStatus == null) {
        missingId = R.id.iv_fans_name_status;
        break missingId;
      }
      android.widget.TextView tvGroupMember = ViewBindings.findChildViewById(rootView, R.id.tv_group_member);
      if (tvGroupMember == null) {
        missingId = R.id.tv_group_member;
        break missingId;
      }
      android.widget.TextView tvActiveMember = ViewBindings.findChildViewById(rootView, R.id.tv_active_member);
      if (tvActiveMember == null) {
        missingId = R.id.tv_active_member;
        break missingId;
      }
      android.widget.TextView tvInactiveMember = ViewBindings.findChildViewById(rootView, R.id.tv_inactive_member);
      if (tvInactiveMember == null) {
        missingId = R.id.tv_inactive_member;
        break missingId;
      }
      com.zy.pelsatec.widgets.CustomCommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        missingId = R.id.tab_layout;
        break missingId;
      }
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        missingId = R.id.view_pager;
        break missingId;
      }
      android.widget.LinearLayout updateNameLayout = ViewBindings.findChildViewById(rootView, R.id.update_name_layout);
      if (updateNameLayout == null) {
        missingId = R.id.update_name_layout;
        break missingId;
      }
      android.widget.ImageView ivEditBack = ViewBindings.findChildViewById(rootView, R.id.iv_edit_back);
      if (ivEditBack == null) {
        missingId = R.id.iv_edit_back;
        break missingId;
      }
      android.widget.EditText etGroupName = ViewBindings.findChildViewById(rootView, R.id.et_group_name);
      if (etGroupName == null) {
        missingId = R.id.et_group_name;
        break missingId;
      }
      android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      if (tvSubmit == null) {
        missingId = R.id.tv_submit;
        break missingId;
      }
      android.widget.LinearLayout inactiveMemberLayout = ViewBindings.findChildViewById(rootView, R.id.inactive_member_layout);
      if (inactiveMemberLayout == null) {
        missingId = R.id.inactive_member_layout;
        break missingId;
      }
      android.widget.ImageView ivInactiveMemberBack = ViewBindings.findChildViewById(rootView, R.id.iv_inactive_member_back);
      if (ivInactiveMemberBack == null) {
        missingId = R.id.iv_inactive_member_back;
        break missingId;
      }
      android.widget.FrameLayout flInactiveMember = ViewBindings.findChildViewById(rootView, R.id.flInactiveMember);
      if (flInactiveMember == null) {
        missingId = R.id.flInactiveMember;
        break missingId;
      }
      // The cast needs rootView to be a FrameLayout; any other type throws ClassCastException
      // after every lookup has already succeeded.
      return new DialogAnchorFansGroupPannelBinding((android.widget.FrameLayout) rootView, memberGroup, tvGroupName, ivFaq, tvGroupNameEdit, ivFansNameStatus, tvGroupMember, tvActiveMember, tvInactiveMember, tabLayout, viewPager, updateNameLayout, ivEditBack, etGroupName, tvSubmit, inactiveMemberLayout, ivInactiveMemberBack, flInactiveMember);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    // Thrown as a NullPointerException whose message carries the full resource name, for example
    // ending in id/tv_submit when tv_submit is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
