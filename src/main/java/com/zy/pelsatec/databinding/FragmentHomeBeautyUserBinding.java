/*
 * Binds fragment_home_beauty_user, whose root is a SmartRefreshLayout holding a RecyclerView. Only
 * the list is looked up, because the refresh layout field is the root itself. bind therefore needs
 * one search and fails only when video_rv is absent.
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
 * Binding for R.layout.fragment_home_beauty_user.
 */
public final class FragmentHomeBeautyUserBinding implements ViewBinding {
  @NonNull
  private final com.scwang.smart.refresh.layout.SmartRefreshLayout rootView;

  /**
   * This is the same object as rootView; there is no separate lookup for it.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout homeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView videoRv;

  private FragmentHomeBeautyUserBinding(@NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView videoRv) {
    this.rootView = rootView;
    // Aliases the root, so homeRefresh and getRoot() return one instance.
    this.homeRefresh = rootView;
    this.videoRv = videoRv;
  }

  @Override
  @NonNull
  public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_beauty_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // Searches below the root only; the root is not compared against video_rv.
      androidx.recyclerview.widget.RecyclerView videoRv = ViewBindings.findChildViewById(rootView, R.id.video_rv);
      if (videoRv == null) {
        missingId = R.id.video_rv;
        break missingId;
      }
      // The cast requires the passed view to be a SmartRefreshLayout, which also becomes
      // homeRefresh.
      return new FragmentHomeBeautyUserBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) rootView, videoRv);
    }
    // missingId can only be video_rv here, so the message names that id.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
