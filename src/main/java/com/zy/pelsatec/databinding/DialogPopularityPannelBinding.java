/*
 * Wraps the dialog_popularity_pannel layout: a LinearLayout root holding a back icon, a
 * CommonTabLayout tab bar, a FAQ icon, four TextViews and a FrameLayout container. The two inflate
 * overloads produce the root view and pass it to bind. bind looks up all eight children in a fixed
 * order and stops at the first one that is absent, turning its id into a named
 * NullPointerException. A binding therefore exists only when every field is non-null, and callers
 * can use the fields without checks.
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
 * Binding for R.layout.dialog_popularity_pannel.
 */
public final class DialogPopularityPannelBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the root view cast to LinearLayout in bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * A third-party tab widget; bind assigns it from a generic lookup, so a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final com.flyco.tablayout.CommonTabLayout tabLayout;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.TextView tvNowTitle;

  @NonNull
  public final android.widget.TextView tvLastTitle;

  @NonNull
  public final android.widget.TextView tvClock;

  @NonNull
  public final android.widget.TextView tvDayEnd;

  /**
   * Content holder below the tabs and titles; the binding only exposes it and never adds children.
   */
  @NonNull
  public final android.widget.FrameLayout container;

  private DialogPopularityPannelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull com.flyco.tablayout.CommonTabLayout tabLayout, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.TextView tvNowTitle, @NonNull android.widget.TextView tvLastTitle, @NonNull android.widget.TextView tvClock, @NonNull android.widget.TextView tvDayEnd, @NonNull android.widget.FrameLayout container) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.ivFaq = ivFaq;
    this.tvNowTitle = tvNowTitle;
    this.tvLastTitle = tvLastTitle;
    this.tvClock = tvClock;
    this.tvDayEnd = tvDayEnd;
    this.container = container;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopularityPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopularityPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params consistent with
    // parent; if attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.dialog_popularity_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopularityPannelBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks out, so the constructor call is reached only
    // after all eight succeed. Order decides which id is reported: if tv_clock and container are
    // both absent, missingId becomes R.id.tv_clock, because the search stops before container.
    // Adding a view means adding a lookup here, a field and a constructor parameter.
    missingId: {
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        missingId = R.id.iv_back;
        break missingId;
      }
      // The target type is inferred from the declared variable, so the cast happens on this
      // assignment.
      com.flyco.tablayout.CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        missingId = R.id.tab_layout;
        break missingId;
      }
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, R.id.iv_faq);
      if (ivFaq == null) {
        missingId = R.id.iv_faq;
        break missingId;
      }
      android.widget.TextView tvNowTitle = ViewBindings.findChildViewById(rootView, R.id.tv_now_title);
      if (tvNowTitle == null) {
        missingId = R.id.tv_now_title;
        break missingId;
      }
      android.widget.TextView tvLastTitle = ViewBindings.findChildViewById(rootView, R.id.tv_last_title);
      if (tvLastTitle == null) {
        missingId = R.id.tv_last_title;
        break missingId;
      }
      android.widget.TextView tvClock = ViewBindings.findChildViewById(rootView, R.id.tv_clock);
      if (tvClock == null) {
        missingId = R.id.tv_clock;
        break missingId;
      }
      android.widget.TextView tvDayEnd = ViewBindings.findChildViewById(rootView, R.id.tv_day_end);
      if (tvDayEnd == null) {
        missingId = R.id.tv_day_end;
        break missingId;
      }
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        missingId = R.id.container;
        break missingId;
      }
      // Argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new DialogPopularityPannelBinding((android.widget.LinearLayout) rootView, ivBack, tabLayout, ivFaq, tvNowTitle, tvLastTitle, tvClock, tvDayEnd, container);
    }
    // getResourceName gives the readable name that is placed in the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
