/*
 * Binds the location-choose layout's root and eleven child views to typed fields, so screens need
 * no lookups of their own. inflate builds the tree from
 * R.layout.zentetec_maps_activity_location_choose and hands its root to bind. bind finds each
 * required child by id and builds the binding only when every one exists; otherwise it throws,
 * naming the first id it could not find. getRoot returns that root, cast to LinearLayout.
 */
package com.zentetec.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentetec.map.R;

/**
 * Binding for R.layout.zentetec_maps_activity_location_choose.
 */
public final class ZentetecMapsActivityLocationChooseBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is how the ViewBinding interface gives
   * callers the whole tree.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final android.view.View navigationBar;

  @NonNull
  public final android.widget.TextView backBtn;

  @NonNull
  public final android.widget.TextView sendBtn;

  @NonNull
  public final android.widget.FrameLayout mapLayout;

  @NonNull
  public final android.widget.ImageView locationIv;

  @NonNull
  public final android.widget.LinearLayout searchEntrancePanel;

  @NonNull
  public final android.widget.EditText searchEdt;

  @NonNull
  public final android.widget.TextView cancelSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView poiRecyclerView;

  @NonNull
  public final android.widget.FrameLayout searchPanel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchRecyclerView;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZentetecMapsActivityLocationChooseBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View navigationBar, @NonNull android.widget.TextView backBtn, @NonNull android.widget.TextView sendBtn, @NonNull android.widget.FrameLayout mapLayout, @NonNull android.widget.ImageView locationIv, @NonNull android.widget.LinearLayout searchEntrancePanel, @NonNull android.widget.EditText searchEdt, @NonNull android.widget.TextView cancelSearch, @NonNull androidx.recyclerview.widget.RecyclerView poiRecyclerView, @NonNull android.widget.FrameLayout searchPanel, @NonNull androidx.recyclerview.widget.RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.backBtn = backBtn;
    this.sendBtn = sendBtn;
    this.mapLayout = mapLayout;
    this.locationIv = locationIv;
    this.searchEntrancePanel = searchEntrancePanel;
    this.searchEdt = searchEdt;
    this.cancelSearch = cancelSearch;
    this.poiRecyclerView = poiRecyclerView;
    this.searchPanel = searchPanel;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params, so the layout_ attributes on the
   * root are ignored.
   */
  @NonNull
  public static ZentetecMapsActivityLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentetecMapsActivityLocationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; attachToParent is false here
    // because inflate would otherwise return parent instead of this root, and bind needs the root.
    // Attaching is done by the addView below, which fails if true is passed with a null parent.
    View root = inflater.inflate(R.layout.zentetec_maps_activity_location_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentetecMapsActivityLocationChooseBinding bind(@NonNull View rootView) {
    // missingId holds the id of the first view that is absent; each failed lookup breaks out of
    // the labelled block, which skips the return and reaches the throw.
    int missingId;
    missingId: {
      // Lookups run in field order, so if navigationBar and backBtn were both absent the error
      // would name navigationBar.
      android.view.View navigationBar = ViewBindings.findChildViewById(rootView, R.id.navigationBar);
      if (navigationBar == null) {
        missingId = R.id.navigationBar;
        break missingId;
      }
      android.widget.TextView backBtn = ViewBindings.findChildViewById(rootView, R.id.backBtn);
      if (backBtn == null) {
        missingId = R.id.backBtn;
        break missingId;
      }
      android.widget.TextView sendBtn = ViewBindings.findChildViewById(rootView, R.id.sendBtn);
      if (sendBtn == null) {
        missingId = R.id.sendBtn;
        break missingId;
      }
      android.widget.FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, R.id.mapLayout);
      if (mapLayout == null) {
        missingId = R.id.mapLayout;
        break missingId;
      }
      android.widget.ImageView locationIv = ViewBindings.findChildViewById(rootView, R.id.locationIv);
      if (locationIv == null) {
        missingId = R.id.locationIv;
        break missingId;
      }
      android.widget.LinearLayout searchEntrancePanel = ViewBindings.findChildViewById(rootView, R.id.searchEntrancePanel);
      if (searchEntrancePanel == null) {
        missingId = R.id.searchEntrancePanel;
        break missingId;
      }
      android.widget.EditText searchEdt = ViewBindings.findChildViewById(rootView, R.id.searchEdt);
      if (searchEdt == null) {
        missingId = R.id.searchEdt;
        break missingId;
      }
      android.widget.TextView cancelSearch = ViewBindings.findChildViewById(rootView, R.id.cancelSearch);
      if (cancelSearch == null) {
        missingId = R.id.cancelSearch;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView poiRecyclerView = ViewBindings.findChildViewById(rootView, R.id.poiRecyclerView);
      if (poiRecyclerView == null) {
        missingId = R.id.poiRecyclerView;
        break missingId;
      }
      android.widget.FrameLayout searchPanel = ViewBindings.findChildViewById(rootView, R.id.searchPanel);
      if (searchPanel == null) {
        missingId = R.id.searchPanel;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, R.id.searchRecyclerView);
      if (searchRecyclerView == null) {
        missingId = R.id.searchRecyclerView;
        break missingId;
      }
      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ZentetecMapsActivityLocationChooseBinding((android.widget.LinearLayout) rootView, navigationBar, backBtn, sendBtn, mapLayout, locationIv, searchEntrancePanel, searchEdt, cancelSearch, poiRecyclerView, searchPanel, searchRecyclerView);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example one ending in id/sendBtn.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
