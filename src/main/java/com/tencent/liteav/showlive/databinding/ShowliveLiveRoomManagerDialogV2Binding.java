/*
 * Ties the live room manager dialog's layout to typed fields. inflate builds the view tree from
 * the layout, and bind then finds the back button, the tab strip and the pager by id inside it.
 * Either path returns a binding whose getRoot is the layout's top LinearLayout. bind fails at once
 * with the missing id's resource name instead of handing out a null field, so a layout edit that
 * drops or renames one of these three ids shows up on the first inflate.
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
 * Binding for R.layout.showlive_live_room_manager_dialog_v2.
 */
public final class ShowliveLiveRoomManagerDialogV2Binding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private ShowliveLiveRoomManagerDialogV2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowliveLiveRoomManagerDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowliveLiveRoomManagerDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards, so bind always receives the
    // layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.showlive_live_room_manager_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowliveLiveRoomManagerDialogV2Binding bind(@NonNull View rootView) {
    int missingId;
    // This is a labelled block. Each failed lookup records its id and breaks out to the throw
    // below, and the return inside runs only when all three views are found.
    missingId: {
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        missingId = R.id.ivBack;
        break missingId;
      }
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
      // The cast expects the view from this layout, whose root is a LinearLayout. A root of any
      // other type throws ClassCastException here.
      return new ShowliveLiveRoomManagerDialogV2Binding((android.widget.LinearLayout) rootView, ivBack, tabLayout, viewPager);
    }
    // Turns the numeric id into its resource name, so the message names the view the layout lacks,
    // such as the ivBack id.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
