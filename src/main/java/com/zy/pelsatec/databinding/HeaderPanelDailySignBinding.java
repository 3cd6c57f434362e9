/*
 * Wraps header_panel_daily_sign in a holder of its root LinearLayout and four child views, each
 * looked up once by id. inflate always inflates unattached and adds the root to the parent itself
 * when asked, then passes that root to bind. bind fails fast, naming the resource of the first
 * required view it cannot find.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.header_panel_daily_sign, the sign-in header of the daily task list.
 */
public final class HeaderPanelDailySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  private HeaderPanelDailySignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmBtn, @NonNull TextView content,
      @NonNull RecyclerView recyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.content = content;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelDailySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelDailySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.header_panel_daily_sign, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelDailySignBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path while id still holds
    // the id that was searched for.
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new HeaderPanelDailySignBinding((LinearLayout) rootView, confirmBtn, content,
          recyclerview, title);
    }
    // Lookups run in field order, so the first absent view is the one reported. For example, if
    // confirmBtn is found but content is missing, id is R.id.content and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
