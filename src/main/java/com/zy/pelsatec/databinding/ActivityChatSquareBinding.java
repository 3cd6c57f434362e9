/*
 * Binds activity_chat_square: ten views, including a Banner with a CircleIndicator, a ViewPager2
 * with a TabLayout, and a custom message scroller, all under a FrameLayout root. The inflate
 * overloads only build the tree and hand it to bind. bind checks the ten ids in one fixed order
 * and builds the binding only when all are present. Otherwise it throws naming the first missing
 * id, so the final fields are never null on a returned object.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zy.pelsatec.R;
import com.zy.pelsatec.ui.wiget.FamilyRecruitMsgScrollerView;

/**
 * Binding for R.layout.activity_chat_square (ChatSquareActivity), whose root element is a
 * FrameLayout.
 */
public final class ActivityChatSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FamilyRecruitMsgScrollerView familyRecruitMsgScrollerView;

  @NonNull
  public final CircleIndicator guideIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRank;

  /**
   * Typed as plain View, so any view class under status_bar_view passes; the other fields need
   * their declared class.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView unreadTv;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityChatSquareBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout bannerLayout,
      @NonNull FamilyRecruitMsgScrollerView familyRecruitMsgScrollerView,
      @NonNull CircleIndicator guideIndicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivRank, @NonNull View statusBarView, @NonNull TabLayout tabLayout,
      @NonNull TextView unreadTv, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.familyRecruitMsgScrollerView = familyRecruitMsgScrollerView;
    this.guideIndicator = guideIndicator;
    this.ivBack = ivBack;
    this.ivRank = ivRank;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.unreadTv = unreadTv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_ attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout, not parent; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSquareBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.family_recruit_msg_scroller_view;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      FamilyRecruitMsgScrollerView familyRecruitMsgScrollerView = ViewBindings.findChildViewById(rootView, id);
      if (familyRecruitMsgScrollerView == null) {
        break missingId;
      }

      id = R.id.guide_indicator;
      CircleIndicator guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // Found as a plain View, so this lookup fails only when the id is absent, not when the
      // view's class differs.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.unread_tv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup. If it fails, all nine earlier ids were already found.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityChatSquareBinding((FrameLayout) rootView, banner, bannerLayout,
          familyRecruitMsgScrollerView, guideIndicator, ivBack, ivRank, statusBarView, tabLayout,
          unreadTv, viewpager);
    }
    // Only reached by a break. With both banner and viewpager missing, banner is checked first and
    // is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
