/*
 * Binds activity_daily_task: an included pager layout, a StateLayout, a tab FrameLayout, a title
 * text and a Toolbar, under a FrameLayout root. The inflate overloads only create the tree, and
 * bind resolves the ids in a fixed order. The include is wrapped in its own binding as soon as its
 * view is found. A binding is returned only once all five ids resolve, so its final fields are
 * never null.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_daily_task, the content of DailyTaskActivity: the included
 * task list (common_pager) in its state layout, the pinned tab place and the title bar.
 */
public final class ActivityDailyTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The include's binding, not a view; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutDailyTaskPagerBinding commonPager;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolBar;

  private ActivityDailyTaskBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDailyTaskPagerBinding commonPager, @NonNull StateLayout stateLayout,
      @NonNull FrameLayout tabContainer, @NonNull AppCompatTextView title,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.commonPager = commonPager;
    this.stateLayout = stateLayout;
    this.tabContainer = tabContainer;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root the layout itself rather than parent. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing id throws NullPointerException naming that id.
   */
  @NonNull
  public static ActivityDailyTaskBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id whose view was not found.
    int id;
    missingId: {
      id = R.id.common_pager;
      View commonPager = ViewBindings.findChildViewById(rootView, id);
      if (commonPager == null) {
        break missingId;
      }
      // Binds the include right after finding it, so this nested bind runs before state_layout and
      // the later ids are checked.
      LayoutDailyTaskPagerBinding binding_commonPager = LayoutDailyTaskPagerBinding.bind(commonPager);

      id = R.id.state_layout;
      // Assigning to StateLayout casts the found view; a view of another class throws
      // ClassCastException here.
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Last lookup; reaching it means the include and the three other ids were found.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root class throws ClassCastException.
      return new ActivityDailyTaskBinding((FrameLayout) rootView, binding_commonPager, stateLayout,
          tabContainer, title, toolBar);
    }
    // Lookups stop at the first gap. With common_pager absent, only its name appears in the
    // message, whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
