/*
 * Wraps a layout with a FrameLayout root and a single ImageView. bind finds the image view, casts
 * the root and returns the holder, or throws NullPointerException naming the id if the image view
 * is absent.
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
 * Binding for R.layout.activity_mvvm_test.
 */
public final class ActivityMvvmTestBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the given view to be a FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView imageView;

  private ActivityMvvmTestBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvvmTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvvmTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation and only on request, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_mvvm_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvvmTestBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // The search covers the children of rootView, not rootView itself. With only one lookup,
      // missingId can only ever hold the imageView id.
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        missingId = R.id.imageView;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityMvvmTestBinding((android.widget.FrameLayout) rootView, imageView);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
