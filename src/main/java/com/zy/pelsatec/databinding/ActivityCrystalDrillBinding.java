/*
 * Binds activity_crystal_drill: ten views under a ConstraintLayout root, among them two
 * ViewPager2s and a constraint Group. Both inflate overloads pass their tree to bind. bind
 * resolves the ids one by one in declaration order. It builds the binding only if every lookup
 * succeeds, so no field of a returned instance is null. On the first missing id it throws
 * NullPointerException, and a view of the wrong class under an id throws ClassCastException.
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
 * Binding for R.layout.activity_crystal_drill.
 */
public final class ActivityCrystalDrillBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView ivLight;

  /**
   * Declared as plain View, so the status_bar_view id may name a view of any class.
   */
  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView detailBtn;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2Drill;

  /**
   * A separate pager under its own id; it is not the same object as vp2Drill even though both
   * share a type.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2DrillDetail;

  @NonNull
  public final android.view.View viewPayBg;

  @NonNull
  public final android.widget.ImageView ivPayUserHead;

  @NonNull
  public final android.widget.ImageView ivPay;

  /**
   * A ConstraintLayout helper, but still a View, so it is found by id like the other fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupPay;

  private ActivityCrystalDrillBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivLight, @NonNull android.view.View statusBarView, @NonNull android.widget.ImageView backIv, @NonNull android.widget.TextView detailBtn, @NonNull androidx.viewpager2.widget.ViewPager2 vp2Drill, @NonNull androidx.viewpager2.widget.ViewPager2 vp2DrillDetail, @NonNull android.view.View viewPayBg, @NonNull android.widget.ImageView ivPayUserHead, @NonNull android.widget.ImageView ivPay, @NonNull androidx.constraintlayout.widget.Group groupPay) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.detailBtn = detailBtn;
    this.vp2Drill = vp2Drill;
    this.vp2DrillDetail = vp2DrillDetail;
    this.viewPayBg = viewPayBg;
    this.ivPayUserHead = ivPayUserHead;
    this.ivPay = ivPay;
    this.groupPay = groupPay;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrystalDrillBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays detached, so its layout_ attributes give no
    // LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrystalDrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would make the inflater return parent rather than the
    // layout root that bind casts. Attaching goes through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crystal_drill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrystalDrillBinding bind(@NonNull View rootView) {
    // Receives an id only on a failed lookup, just before the break, so the throw below always
    // reports that id.
    int missingId;
    missingId: {
      android.widget.ImageView ivLight = ViewBindings.findChildViewById(rootView, R.id.iv_light);
      if (ivLight == null) {
        missingId = R.id.iv_light;
        break missingId;
      }
      android.view.View statusBarView = ViewBindings.findChildViewById(rootView, R.id.status_bar_view);
      if (statusBarView == null) {
        missingId = R.id.status_bar_view;
        break missingId;
      }
      android.widget.ImageView backIv = ViewBindings.findChildViewById(rootView, R.id.back_iv);
      if (backIv == null) {
        missingId = R.id.back_iv;
        break missingId;
      }
      android.widget.TextView detailBtn = ViewBindings.findChildViewById(rootView, R.id.detail_btn);
      if (detailBtn == null) {
        missingId = R.id.detail_btn;
        break missingId;
      }
      // Each typed lookup casts on assignment; a view of another class under vp2_drill throws
      // ClassCastException rather than breaking out.
      androidx.viewpager2.widget.ViewPager2 vp2Drill = ViewBindings.findChildViewById(rootView, R.id.vp2_drill);
      if (vp2Drill == null) {
        missingId = R.id.vp2_drill;
        break missingId;
      }
      androidx.viewpager2.widget.ViewPager2 vp2DrillDetail = ViewBindings.findChildViewById(rootView, R.id.vp2_drill_detail);
      if (vp2DrillDetail == null) {
        missingId = R.id.vp2_drill_detail;
        break missingId;
      }
      android.view.View viewPayBg = ViewBindings.findChildViewById(rootView, R.id.view_pay_bg);
      if (viewPayBg == null) {
        missingId = R.id.view_pay_bg;
        break missingId;
      }
      android.widget.ImageView ivPayUserHead = ViewBindings.findChildViewById(rootView, R.id.iv_pay_user_head);
      if (ivPayUserHead == null) {
        missingId = R.id.iv_pay_user_head;
        break missingId;
      }
      android.widget.ImageView ivPay = ViewBindings.findChildViewById(rootView, R.id.iv_pay);
      if (ivPay == null) {
        missingId = R.id.iv_pay;
        break missingId;
      }
      // Last lookup; reaching it means the nine earlier ids were all present.
      androidx.constraintlayout.widget.Group groupPay = ViewBindings.findChildViewById(rootView, R.id.group_pay);
      if (groupPay == null) {
        missingId = R.id.group_pay;
        break missingId;
      }
      // The cast needs a ConstraintLayout root; a root of any other class throws
      // ClassCastException after all ten lookups passed.
      return new ActivityCrystalDrillBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivLight, statusBarView, backIv, detailBtn, vp2Drill, vp2DrillDetail, viewPayBg, ivPayUserHead, ivPay, groupPay);
    }
    // Runs only after a break. If both iv_light and group_pay are absent, iv_light is checked
    // first and is the one named.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
