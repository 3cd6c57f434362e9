/*
 * Binds activity_teen_mode by finding its three required children and wrapping them, with the
 * LinearLayout root, in an immutable holder. inflate creates the view tree and then calls bind.
 * bind fails with an exception naming the first child it cannot find.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_teen_mode, whose root element is a LinearLayout holding the
 * title, the explanation and the button that turns teen mode off.
 */
public final class ActivityTeenModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseTeenMode;

  @NonNull
  public final TextView tvTeenContent;

  @NonNull
  public final TextView tvTeenTitle;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityTeenModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseTeenMode, @NonNull TextView tvTeenContent,
      @NonNull TextView tvTeenTitle) {
    this.rootView = rootView;
    this.btnCloseTeenMode = btnCloseTeenMode;
    this.tvTeenContent = tvTeenContent;
    this.tvTeenTitle = tvTeenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    // One variable serves both lookup and reporting. It is set to each id just before that id is
    // searched for, so at a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_close_teen_mode;
      // Lookups run in this order: btn_close_teen_mode, tv_teen_content, tv_teen_title. If more
      // than one is missing, the earliest one is named.
      Button btnCloseTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTeenMode == null) {
        break missingId;
      }

      id = R.id.tv_teen_content;
      TextView tvTeenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenContent == null) {
        break missingId;
      }

      id = R.id.tv_teen_title;
      TextView tvTeenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenTitle == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. A root that is not a LinearLayout causes a
      // ClassCastException here.
      return new ActivityTeenModeBinding((LinearLayout) rootView, btnCloseTeenMode,
          tvTeenContent, tvTeenTitle);
    }
    // Turns the last id tried into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
