/*
 * View binding for the noble page item layout that holds its FrameLayout root plus four child
 * views. inflate builds the view tree, adds it to the parent only when asked, and hands the root
 * to bind. bind looks up each required child by id in a fixed order and builds the binding only
 * when all four are found. The first missing id ends the lookup with a NullPointerException naming
 * that id's resource.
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
 * Binding for R.layout.noble_page_item.
 */
public final class NoblePageItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView banner1;

  @NonNull
  public final android.widget.TextView rightCountTv;

  @NonNull
  public final android.widget.ImageView nobleSettingIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  private NoblePageItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.opensource.svgaplayer.SVGAImageView banner1, @NonNull android.widget.TextView rightCountTv, @NonNull android.widget.ImageView nobleSettingIv, @NonNull androidx.recyclerview.widget.RecyclerView recyclerview) {
    this.rootView = rootView;
    this.banner1 = banner1;
    this.rightCountTv = rightCountTv;
    this.nobleSettingIv = nobleSettingIv;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // Attaching happens in addView below, which throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.noble_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePageItemBinding bind(@NonNull View rootView) {
    int missingId;
    // The labeled block lets any failed lookup break out with missingId set; only a complete set
    // of views reaches the return inside it.
    missingId: {
      com.opensource.svgaplayer.SVGAImageView banner1 = ViewBindings.findChildViewById(rootView, R.id.banner1);
      if (banner1 == null) {
        missingId = R.id.banner1;
        break missingId;
      }
      android.widget.TextView rightCountTv = ViewBindings.findChildViewById(rootView, R.id.right_count_tv);
      if (rightCountTv == null) {
        missingId = R.id.right_count_tv;
        break missingId;
      }
      android.widget.ImageView nobleSettingIv = ViewBindings.findChildViewById(rootView, R.id.noble_setting_iv);
      if (nobleSettingIv == null) {
        missingId = R.id.noble_setting_iv;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        missingId = R.id.recyclerview;
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new NoblePageItemBinding((android.widget.FrameLayout) rootView, banner1, rightCountTv, nobleSettingIv, recyclerview);
    }
    // Example: if banner1 is found but right_count_tv is not, missingId holds R.id.right_count_tv
    // and the message ends with that id's full resource name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
