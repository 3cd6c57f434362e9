/*
 * Binds the location-view layout's back button, map container, location icon, and name and address
 * text views to typed fields. inflate builds the tree from
 * R.layout.zentetec_maps_activity_location_view and passes its root to bind. bind looks up each
 * child by id in field order and either returns a complete binding or throws for the first id it
 * could not find.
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
 * Binding for R.layout.zentetec_maps_activity_location_view.
 */
public final class ZentetecMapsActivityLocationViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView backBtn;

  @NonNull
  public final android.widget.FrameLayout mapLayout;

  @NonNull
  public final android.widget.ImageView locationIv;

  @NonNull
  public final android.widget.TextView nameTv;

  @NonNull
  public final android.widget.TextView addressTv;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ZentetecMapsActivityLocationViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView backBtn, @NonNull android.widget.FrameLayout mapLayout, @NonNull android.widget.ImageView locationIv, @NonNull android.widget.TextView nameTv, @NonNull android.widget.TextView addressTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.mapLayout = mapLayout;
    this.locationIv = locationIv;
    this.nameTv = nameTv;
    this.addressTv = addressTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZentetecMapsActivityLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZentetecMapsActivityLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns this layout's own root instead of parent, which
    // bind needs; when asked, addView then attaches the root.
    View root = inflater.inflate(R.layout.zentetec_maps_activity_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZentetecMapsActivityLocationViewBinding bind(@NonNull View rootView) {
    // Set just before each break out of the labelled block, so the throw below can name the view
    // that is absent.
    int missingId;
    missingId: {
      android.widget.TextView backBtn = ViewBindings.findChildViewById(rootView, R.id.backBtn);
      if (backBtn == null) {
        missingId = R.id.backBtn;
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
      android.widget.TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
      if (nameTv == null) {
        missingId = R.id.nameTv;
        break missingId;
      }
      android.widget.TextView addressTv = ViewBindings.findChildViewById(rootView, R.id.addressTv);
      if (addressTv == null) {
        missingId = R.id.addressTv;
        break missingId;
      }
      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZentetecMapsActivityLocationViewBinding((android.widget.LinearLayout) rootView, backBtn, mapLayout, locationIv, nameTv, addressTv);
    }
    // For instance, a layout without addressTv passes the first four checks and ends here with a
    // message ending in id/addressTv.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
