/*
 * Wraps the family data layout: a back image, four text views, a button and a frame container
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind resolves
 * each child id in a fixed order and calls the private constructor only after all seven are found,
 * so every public field of a returned binding is non-null. The first id that cannot be found ends
 * the lookup and is reported in a NullPointerException.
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
 * Binding for R.layout.activity_family_data.
 */
public final class ActivityFamilyDataBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView familyNameTv;

  @NonNull
  public final android.widget.TextView familyIdTv;

  @NonNull
  public final android.widget.TextView declarationTv;

  @NonNull
  public final android.widget.TextView memberNumTv;

  @NonNull
  public final android.widget.Button joinBtn;

  /**
   * Required like every other field: bind throws rather than leaving it null.
   */
  @NonNull
  public final android.widget.FrameLayout momentContainer;

  private ActivityFamilyDataBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView backIv, @NonNull android.widget.TextView familyNameTv, @NonNull android.widget.TextView familyIdTv, @NonNull android.widget.TextView declarationTv, @NonNull android.widget.TextView memberNumTv, @NonNull android.widget.Button joinBtn, @NonNull android.widget.FrameLayout momentContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.familyNameTv = familyNameTv;
    this.familyIdTv = familyIdTv;
    this.declarationTv = declarationTv;
    this.memberNumTv = memberNumTv;
    this.joinBtn = joinBtn;
    this.momentContainer = momentContainer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params at inflation. The view is added to it
    // afterwards, and only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_family_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDataBinding bind(@NonNull View rootView) {
    // Each failed lookup stores its own id in missingId before leaving the labelled block. The
    // label and the int can share the name missingId because Java keeps labels in a separate
    // namespace.
    int missingId;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. Its
      // generic result is cast to ImageView on assignment, so a view of another class under this
      // id throws ClassCastException.
      android.widget.ImageView backIv = ViewBindings.findChildViewById(rootView, R.id.backIv);
      if (backIv == null) {
        missingId = R.id.backIv;
        break missingId;
      }
      android.widget.TextView familyNameTv = ViewBindings.findChildViewById(rootView, R.id.familyNameTv);
      if (familyNameTv == null) {
        missingId = R.id.familyNameTv;
        break missingId;
      }
      android.widget.TextView familyIdTv = ViewBindings.findChildViewById(rootView, R.id.familyIdTv);
      if (familyIdTv == null) {
        missingId = R.id.familyIdTv;
        break missingId;
      }
      android.widget.TextView declarationTv = ViewBindings.findChildViewById(rootView, R.id.declarationTv);
      if (declarationTv == null) {
        missingId = R.id.declarationTv;
        break missingId;
      }
      android.widget.TextView memberNumTv = ViewBindings.findChildViewById(rootView, R.id.memberNumTv);
      if (memberNumTv == null) {
        missingId = R.id.memberNumTv;
        break missingId;
      }
      android.widget.Button joinBtn = ViewBindings.findChildViewById(rootView, R.id.joinBtn);
      if (joinBtn == null) {
        missingId = R.id.joinBtn;
        break missingId;
      }
      android.widget.FrameLayout momentContainer = ViewBindings.findChildViewById(rootView, R.id.momentContainer);
      if (momentContainer == null) {
        missingId = R.id.momentContainer;
        break missingId;
      }
      // Reached only when all seven lookups succeeded. The cast requires rootView to be a
      // LinearLayout.
      return new ActivityFamilyDataBinding((android.widget.LinearLayout) rootView, backIv, familyNameTv, familyIdTv, declarationTv, memberNumTv, joinBtn, momentContainer);
    }
    // Example: if backIv through memberNumTv are found but joinBtn is not, missingId holds
    // joinBtn's id, and its resource name goes into the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
