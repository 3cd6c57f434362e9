/*
 * Holds typed references to an image, a text label and a text switcher inside a layout whose root
 * is a LinearLayout, so callers look each view up only once. Both inflate overloads inflate
 * task_boll_item and pass the result to bind. bind checks the three required ids in a fixed order
 * and builds the binding only when all are present. A missing view fails at once with a
 * NullPointerException naming its resource id.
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
 * Binding for R.layout.task_boll_item.
 */
public final class TaskBollItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextSwitcher textSwitcher;

  private TaskBollItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView title, @NonNull android.widget.TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBollItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so root is the layout's own
    // LinearLayout rather than the parent; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.task_boll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBollItemBinding bind(@NonNull View rootView) {
    int missingId;
    // Each lookup breaks out with the first id that fails, in the order imageView, title,
    // textSwitcher, so only that one id is reported even if several are missing.
    missingId: {
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        missingId = R.id.imageView;
        break missingId;
      }
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      android.widget.TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, R.id.textSwitcher);
      if (textSwitcher == null) {
        missingId = R.id.textSwitcher;
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; binding any other view type throws
      // ClassCastException.
      return new TaskBollItemBinding((android.widget.LinearLayout) rootView, imageView, title, textSwitcher);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
