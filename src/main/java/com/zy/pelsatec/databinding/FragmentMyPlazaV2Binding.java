/*
 * Binds fragment_my_plaza_v2, which requires two TextViews and a Button under a LinearLayout root.
 * inflate creates the tree and forwards the root to bind. bind searches the ids in order and
 * returns a binding only when all three exist, otherwise throwing for the first one missing.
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
 * Binding for R.layout.fragment_my_plaza_v2.
 */
public final class FragmentMyPlazaV2Binding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView familyNameTv;

  @NonNull
  public final android.widget.TextView memberNumTv;

  /**
   * Typed as Button, so bind fails with ClassCastException if homeBtn in the layout is another
   * view type.
   */
  @NonNull
  public final android.widget.Button homeBtn;

  private FragmentMyPlazaV2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView familyNameTv, @NonNull android.widget.TextView memberNumTv, @NonNull android.widget.Button homeBtn) {
    this.rootView = rootView;
    this.familyNameTv = familyNameTv;
    this.memberNumTv = memberNumTv;
    this.homeBtn = homeBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlazaV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlazaV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; adding the root happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_my_plaza_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlazaV2Binding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // Lookups run in field order and stop at the first gap; for example, with memberNumTv
      // absent, homeBtn is never searched.
      android.widget.TextView familyNameTv = ViewBindings.findChildViewById(rootView, R.id.familyNameTv);
      if (familyNameTv == null) {
        missingId = R.id.familyNameTv;
        break missingId;
      }
      android.widget.TextView memberNumTv = ViewBindings.findChildViewById(rootView, R.id.memberNumTv);
      if (memberNumTv == null) {
        missingId = R.id.memberNumTv;
        break missingId;
      }
      android.widget.Button homeBtn = ViewBindings.findChildViewById(rootView, R.id.homeBtn);
      if (homeBtn == null) {
        missingId = R.id.homeBtn;
        break missingId;
      }
      return new FragmentMyPlazaV2Binding((android.widget.LinearLayout) rootView, familyNameTv, memberNumTv, homeBtn);
    }
    // getResourceName gives the package-qualified name, so the message reads like package:id/name.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
