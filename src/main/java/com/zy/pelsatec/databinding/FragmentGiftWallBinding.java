/*
 * Binds fragment_gift_wall, a FrameLayout root with one required RecyclerView. inflate creates the
 * tree and hands it to bind, which fails when ry_gift_wall is not among the root's descendants.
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
 * Binding for R.layout.fragment_gift_wall.
 */
public final class FragmentGiftWallBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ryGiftWall;

  private FragmentGiftWallBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView ryGiftWall) {
    this.rootView = rootView;
    this.ryGiftWall = ryGiftWall;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the root is added
    // below, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // Only descendants are searched, so the root itself cannot satisfy this id.
      androidx.recyclerview.widget.RecyclerView ryGiftWall = ViewBindings.findChildViewById(rootView, R.id.ry_gift_wall);
      if (ryGiftWall == null) {
        missingId = R.id.ry_gift_wall;
        break missingId;
      }
      // Casts the root; a root that is not a FrameLayout throws ClassCastException.
      return new FragmentGiftWallBinding((android.widget.FrameLayout) rootView, ryGiftWall);
    }
    // Reached only through the break, with missingId set to ry_gift_wall, the sole id checked.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
