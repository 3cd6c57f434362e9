/*
 * Binds the family plaza layout, whose root is a StateLayout holding one FrameLayout container.
 * bind finds the container, casts the root and builds the holder. If the container is missing, it
 * throws NullPointerException naming that id.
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
 * Binding for R.layout.activity_family_plaza.
 */
public final class ActivityFamilyPlazaBinding implements ViewBinding {
  @NonNull
  private final com.drake.statelayout.StateLayout rootView;

  @NonNull
  public final android.widget.FrameLayout container;

  /**
   * The same object as rootView, assigned in the constructor rather than looked up, so bind needs
   * no second lookup for it.
   */
  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  private ActivityFamilyPlazaBinding(@NonNull com.drake.statelayout.StateLayout rootView, @NonNull android.widget.FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.stateLayout = rootView;
  }

  @Override
  @NonNull
  public com.drake.statelayout.StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation and only when requested, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.activity_family_plaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPlazaBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        missingId = R.id.container;
        break missingId;
      }
      // The cast requires rootView to be a StateLayout. That one instance becomes both the root
      // and stateLayout.
      return new ActivityFamilyPlazaBinding((com.drake.statelayout.StateLayout) rootView, container);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
