/*
 * Gives typed access to the views of activity_business_noble: a tab strip, a ViewPager2, an
 * included panel, a toolbar and an image button under a FrameLayout root. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. An instance therefore
 * exists only after all five ids were found, and its final fields are set once.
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
 * Binding for R.layout.activity_business_noble.
 */
public final class ActivityBusinessNobleBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Wraps the view found under c_panel_include in its own binding, so the panel's inner views are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final LayoutNobleOpenPanelBinding cPanelInclude;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.ImageView quetionBtn;

  private ActivityBusinessNobleBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull LayoutNobleOpenPanelBinding cPanelInclude, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.ImageView quetionBtn) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.cPanelInclude = cPanelInclude;
    this.toolbar = toolbar;
    this.quetionBtn = quetionBtn;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and its layout_ attributes get no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static ActivityBusinessNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs, not
    // parent. The explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessNobleBinding bind(@NonNull View rootView) {
    // Set only just before a break, so when the throw runs it holds the id of the first view not
    // found.
    int missingId;
    missingId: {
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        missingId = R.id.tabLayout;
        break missingId;
      }
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        missingId = R.id.viewPager;
        break missingId;
      }
      View cPanelIncludeView = ViewBindings.findChildViewById(rootView, R.id.c_panel_include);
      if (cPanelIncludeView == null) {
        missingId = R.id.c_panel_include;
        break missingId;
      }
      // The include is bound as soon as its view is found, before toolbar and quetion_btn are
      // checked.
      LayoutNobleOpenPanelBinding cPanelInclude = LayoutNobleOpenPanelBinding.bind(cPanelIncludeView);
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        missingId = R.id.toolbar;
        break missingId;
      }
      android.widget.ImageView quetionBtn = ViewBindings.findChildViewById(rootView, R.id.quetion_btn);
      if (quetionBtn == null) {
        missingId = R.id.quetion_btn;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a FrameLayout, even after all five
      // views were found.
      return new ActivityBusinessNobleBinding((android.widget.FrameLayout) rootView, tabLayout, viewPager, cPanelInclude, toolbar, quetionBtn);
    }
    // Lookups stop at the first gap, so a layout lacking both toolbar and quetion_btn reports only
    // toolbar, by resource name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
