/*
 * Binds a FrameLayout-rooted layout with a StateLayout and a RecyclerView, both required. It can
 * be inflated on its own. FragmentBottomSheetApplyTakeSeatBinding also calls bind on its included
 * commonPager view, so this class checks that included layout as well.
 */
package com.zentetec.trtc.talk.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.layout_voice_common_pager.
 */
public final class LayoutVoiceCommonPagerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  /**
   * Found by id anywhere under the root; whether it sits inside stateLayout or beside it makes no
   * difference to the lookup.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private LayoutVoiceCommonPagerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.drake.statelayout.StateLayout stateLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceCommonPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceCommonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attaching, when asked for, is done by
    // addView, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.layout_voice_common_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceCommonPagerBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // Checked before recyclerView, so when both are missing the message names stateLayout.
      com.drake.statelayout.StateLayout stateLayout = ViewBindings.findChildViewById(rootView, R.id.stateLayout);
      if (stateLayout == null) {
        missingId = R.id.stateLayout;
        break missingId;
      }
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        missingId = R.id.recyclerView;
        break missingId;
      }
      // The cast applies to whatever view was passed in, including the included view from the
      // outer binding, so that view must be a FrameLayout.
      return new LayoutVoiceCommonPagerBinding((android.widget.FrameLayout) rootView, stateLayout, recyclerView);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
