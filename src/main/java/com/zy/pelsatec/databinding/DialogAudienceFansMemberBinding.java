/*
 * Gives typed access to eleven required descendants of the dialog_audience_fans_member layout and
 * to its LinearLayout root. Both inflate overloads end in bind. bind looks up each id in
 * declaration order and either returns a binding holding every view or throws for the first id
 * that is missing. No view state is set here.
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
 * Binding for R.layout.dialog_audience_fans_member.
 */
public final class DialogAudienceFansMemberBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Uses the same CustomCommonTabLayout type and tab_layout id as the anchor panel binding, so the
   * view under that id here must be that class or a subclass.
   */
  @NonNull
  public final com.zy.pelsatec.widgets.CustomCommonTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout clBottom;

  @NonNull
  public final android.widget.TextView tvRankNum;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvRomantic;

  /**
   * Called only from bind, after every lookup returned non-null.
   */
  private DialogAudienceFansMemberBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvTitle, @NonNull com.zy.pelsatec.widgets.CustomCommonTabLayout tabLayout, @NonNull androidx.viewpager.widget.ViewPager viewPager, @NonNull android.widget.LinearLayout clBottom, @NonNull android.widget.TextView tvRankNum, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvAge, @NonNull android.widget.TextView tvDes, @NonNull android.widget.TextView tvRomantic) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.clBottom = clBottom;
    this.tvRankNum = tvRankNum;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.tvDes = tvDes;
    this.tvRomantic = tvRomantic;
  }

  /**
   * Returns the root with the narrower LinearLayout type; the cast in bind guarantees that type.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudienceFansMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceFansMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent gives layout params only, and addView
    // attaches by hand. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_audience_fans_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceFansMemberBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block sends each failed lookup to the throw with its id. Lookups go in field
    // order, so with cl_bottom absent the message names cl_bottom and the six ids after it are
    // never checked.
    missingId: {
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        missingId = R.id.iv_back;
        break missingId;
      }
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        missingId = R.id.tv_title;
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
      android.widget.LinearLayout clBottom = ViewBindings.findChildViewById(rootView, R.id.cl_bottom);
      if (clBottom == null) {
        missingId = R.id.cl_bottom;
        break missingId;
      }
      android.widget.TextView tvRankNum = ViewBindings.findChildViewById(rootView, R.id.tv_rank_num);
      if (tvRankNum == null) {
        missingId = R.id.tv_rank_num;
        break missingId;
      }
      android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        missingId = R.id.iv_icon;
        break missingId;
      }
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        missingId = R.id.tv_name;
        break missingId;
      }
      android.widget.TextView tvAge = ViewBindings.findChildViewById(rootView, R.id.tv_age);
      if (tvAge == null) {
        missingId = R.id.tv_age;
        break missingId;
      }
      android.widget.TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
      if (tvDes == null) {
        missingId = R.id.tv_des;
        break missingId;
      }
      android.widget.TextView tvRomantic = ViewBindings.findChildViewById(rootView, R.id.tv_romantic);
      if (tvRomantic == null) {
        missingId = R.id.tv_romantic;
        break missingId;
      }
      // Needs the root to be a LinearLayout; another root type throws ClassCastException after all
      // lookups succeed.
      return new DialogAudienceFansMemberBinding((android.widget.LinearLayout) rootView, ivBack, tvTitle, tabLayout, viewPager, clBottom, tvRankNum, ivIcon, tvName, tvAge, tvDes, tvRomantic);
    }
    // Builds the error text from the full resource name of the first missing id, for example one
    // ending in id/tv_romantic, and throws it as a NullPointerException.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
