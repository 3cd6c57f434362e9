/*
 * Binds fragment_home_child: a FrameLayout root holding a SmartRefreshLayout, a RecyclerView, two
 * TextViews, a ConstraintLayout, a LinearLayout and a plain View. Unlike the labeled-block
 * bindings, bind looks up all seven ids with findViewById before checking any of them. A failure
 * reports the layout but not which view was missing.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.pelsatec.R;

/**
 * Binding for R.layout.fragment_home_child (a home list page).
 */
public final class FragmentHomeChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout homeRefresh;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final TextView permissionBtn;

  @NonNull
  public final ConstraintLayout permissionLl;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View tagView;

  @NonNull
  public final LinearLayout permissionPanel;

  /**
   * A second TextView, distinct from permissionBtn, resolved from permission_btn0.
   */
  @NonNull
  public final TextView permissionBtn0;

  private FragmentHomeChildBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout homeRefresh, @NonNull RecyclerView homeRv,
      @NonNull TextView permissionBtn, @NonNull ConstraintLayout permissionLl,
      @NonNull View tagView, @NonNull LinearLayout permissionPanel, @NonNull TextView permissionBtn0) {
    this.rootView = rootView;
    this.homeRefresh = homeRefresh;
    this.homeRv = homeRv;
    this.permissionBtn = permissionBtn;
    this.permissionLl = permissionLl;
    this.tagView = tagView;
    this.permissionPanel = permissionPanel;
    this.permissionBtn0 = permissionBtn0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided below rather than by the inflater; a true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_home_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeChildBinding bind(@NonNull View rootView) {
    // findViewById checks the root itself as well as its descendants, so an id on the root would
    // match here.
    SmartRefreshLayout homeRefresh = rootView.findViewById(R.id.homeRefresh);
    RecyclerView homeRv = rootView.findViewById(R.id.home_rv);
    TextView permissionBtn = rootView.findViewById(R.id.permission_btn);
    ConstraintLayout permissionLl = rootView.findViewById(R.id.permission_ll);
    View tagView = rootView.findViewById(R.id.tagView);
    LinearLayout permissionPanel = rootView.findViewById(R.id.permission_panel);
    TextView permissionBtn0 = rootView.findViewById(R.id.permission_btn0);
    // One combined check after all lookups; every lookup runs even when an earlier one has already
    // come back null.
    if (homeRefresh == null || homeRv == null || permissionBtn == null || permissionLl == null
        || tagView == null || permissionPanel == null || permissionBtn0 == null) {
      // The message names only the layout; to find the missing id, check each of the seven
      // lookups.
      throw new NullPointerException("Missing required view in fragment_home_child");
    }
    return new FragmentHomeChildBinding((FrameLayout) rootView, homeRefresh, homeRv,
        permissionBtn, permissionLl, tagView, permissionPanel, permissionBtn0);
  }
}
