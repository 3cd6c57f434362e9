/*
 * Holds the search layout's EditText, an image view, a RecyclerView and two text views in final
 * fields under a LinearLayout root. inflate creates the tree and passes its root to bind. bind
 * resolves the five ids in a fixed order and constructs the binding only when all of them are
 * found. Otherwise it throws NullPointerException naming the first id it failed on.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_search, whose root element is a LinearLayout holding the search
 * bar (back, keyword box, search button), the "none found" line and the result list.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind only finds this list. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvSearchResult, @NonNull TextView tvEmpty,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvSearchResult = rvSearchResult;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation and only if asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivBack, rvSearchResult,
          tvEmpty, tvSearch);
    }
    // Example: if et_search, iv_back and rv_search_result are found but tv_empty is not, id holds
    // tv_empty's value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
