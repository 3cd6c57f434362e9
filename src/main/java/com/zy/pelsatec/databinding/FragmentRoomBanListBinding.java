/*
 * Wraps the fragment_room_ban_list layout in a typed binding: a FrameLayout root that holds one
 * included pager layout. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, then hand it to bind. bind looks up the include and wraps it in that
 * layout's own binding. A missing include ends in a NullPointerException naming its resource.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentetec.trtc.talk.room.databinding.LayoutVoiceCommonPagerBinding;
import com.zy.pelsatec.R;

/**
 * Binding for R.layout.fragment_room_ban_list.
 */
public final class FragmentRoomBanListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Binding of the included layout found under R.id.commonPager; the include's child views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final LayoutVoiceCommonPagerBinding commonPager;

  private FragmentRoomBanListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull LayoutVoiceCommonPagerBinding commonPager) {
    this.rootView = rootView;
    this.commonPager = commonPager;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so when attachToParent is
    // true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_room_ban_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBanListBinding bind(@NonNull View rootView) {
    View commonPager = ViewBindings.findChildViewById(rootView, R.id.commonPager);
    if (commonPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.commonPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentRoomBanListBinding((android.widget.FrameLayout) rootView, LayoutVoiceCommonPagerBinding.bind(commonPager));
  }
}
