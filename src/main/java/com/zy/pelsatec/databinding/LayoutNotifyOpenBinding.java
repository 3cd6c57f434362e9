/*
 * Collects four named child views of a LinearLayout-rooted layout into final fields. inflate
 * creates the tree and passes it to bind. bind checks title, content, openBtn and closeBtn in that
 * order and throws a NullPointerException naming the first id it cannot find. Otherwise the root
 * is cast and the holder built.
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
 * Binding for R.layout.layout_notify_open.
 */
public final class LayoutNotifyOpenBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView openBtn;

  @NonNull
  public final android.widget.ImageView closeBtn;

  private LayoutNotifyOpenBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView content, @NonNull android.widget.TextView openBtn, @NonNull android.widget.ImageView closeBtn) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.openBtn = openBtn;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only lends layout params, then adds the root itself when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutNotifyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notify_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyOpenBinding bind(@NonNull View rootView) {
    // Set just before each break to the id that was not found, for the error message below.
    int missingId;
    missingId: {
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        missingId = R.id.content;
        break missingId;
      }
      android.widget.TextView openBtn = ViewBindings.findChildViewById(rootView, R.id.openBtn);
      if (openBtn == null) {
        missingId = R.id.openBtn;
        break missingId;
      }
      // Example: a layout with every id except closeBtn passes three checks and breaks here, and
      // the message names closeBtn.
      android.widget.ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.closeBtn);
      if (closeBtn == null) {
        missingId = R.id.closeBtn;
        break missingId;
      }
      // Reached only after all four lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new LayoutNotifyOpenBinding((android.widget.LinearLayout) rootView, title, content, openBtn, closeBtn);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
