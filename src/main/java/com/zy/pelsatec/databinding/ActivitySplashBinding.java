/*
 * Binds the splash layout, which has a FrameLayout root holding a single ViewStub. With only one
 * required view, bind checks it directly without a labelled block, and throws NullPointerException
 * naming the id if the stub is absent.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_splash, whose root element is a FrameLayout holding the ViewStub
 * of the splash ad (R.layout.layout_splash_adv).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself, not the view it inflates. Inflating a ViewStub replaces it in the
   * hierarchy, after which this field still refers to the removed stub.
   */
  @NonNull
  public final ViewStub viewStub;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is added afterwards when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.viewStub;
    // findChildViewById searches the children of rootView. Its result is cast to ViewStub on
    // assignment.
    ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
    if (viewStub == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
    return new ActivitySplashBinding((FrameLayout) rootView, viewStub);
  }
}
