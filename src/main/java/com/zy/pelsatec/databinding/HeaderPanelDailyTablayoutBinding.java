/*
 * Holds the header_panel_daily_tablayout root FrameLayout together with its TabLayout child.
 * inflate inflates unattached, adds the root to the parent when asked and calls bind. bind needs
 * only one lookup, and it throws with the resource name if the tab layout is absent.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zy.pelsatec.R;

/**
 * Binding for R.layout.header_panel_daily_tablayout, the category tabs header of the daily task
 * list. Its root is the container the tabs are moved out of and back into.
 */
public final class HeaderPanelDailyTablayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout object as rootView and getRoot(), exposed under the layout's own
   * id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  private HeaderPanelDailyTablayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelDailyTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelDailyTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, so the inflater returns the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.header_panel_daily_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelDailyTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, so no lookup is needed, but the cast throws
      // ClassCastException for any other view type.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new HeaderPanelDailyTablayoutBinding((FrameLayout) rootView, container, tabLayout);
    }
    // This point is reached only when tab_layout is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
