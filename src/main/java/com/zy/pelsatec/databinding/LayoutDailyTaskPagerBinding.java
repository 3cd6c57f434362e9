/*
 * Holds a scroll view and the recycler view inside it as typed fields. inflate builds the tree and
 * hands it to bind. bind casts the root, finds the recycler view among its descendants, and then
 * either constructs the holder or throws a NullPointerException naming the absent id.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.layout_daily_task_pager, the scroll view holding the daily task list. Its
 * root is the scroll view itself (included under another id, so it is not looked up by id).
 */
public final class LayoutDailyTaskPagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView, cast twice in bind.
   */
  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutDailyTaskPagerBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestScrollView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nestScrollView = nestScrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyTaskPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent only supplies layout params, then adds the root by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutDailyTaskPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_daily_task_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyTaskPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root of another type throws ClassCastException
      // instead of the missing-id error.
      NestedScrollView nestScrollView = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutDailyTaskPagerBinding((NestedScrollView) rootView, nestScrollView,
          recyclerView);
    }
    // Example: with no recycler_view below the root, id still holds R.id.recycler_view, and the
    // message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
