/*
 * Holds typed references into a LinearLayout-rooted layout with four direct lookups and one
 * included sub-layout. bind checks the views in field order and stops at the first id it cannot
 * find. It turns the commonPager view into a LayoutVoiceCommonPagerBinding through that class's
 * bind, so the nested layout must pass its own checks too. inflate creates new views, while bind
 * alone serves views already inflated elsewhere.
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
 * Binding for R.layout.fragment_bottom_sheet_apply_take_seat.
 */
public final class FragmentBottomSheetApplyTakeSeatBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout applyModelSettingLayout;

  @NonNull
  public final android.widget.TextView applyModelSettingTv;

  /**
   * Typed as SwitchCompat, so the view with id switchBtn must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchBtn;

  @NonNull
  public final android.widget.TextView tipsTv;

  /**
   * A binding, not a view: its getRoot() is the included view, and its fields reach the views
   * inside it.
   */
  @NonNull
  public final LayoutVoiceCommonPagerBinding commonPager;

  private FragmentBottomSheetApplyTakeSeatBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout applyModelSettingLayout, @NonNull android.widget.TextView applyModelSettingTv, @NonNull androidx.appcompat.widget.SwitchCompat switchBtn, @NonNull android.widget.TextView tipsTv, @NonNull LayoutVoiceCommonPagerBinding commonPager) {
    this.rootView = rootView;
    this.applyModelSettingLayout = applyModelSettingLayout;
    this.applyModelSettingTv = applyModelSettingTv;
    this.switchBtn = switchBtn;
    this.tipsTv = tipsTv;
    this.commonPager = commonPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetApplyTakeSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no LayoutParams to build, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetApplyTakeSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_apply_take_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetApplyTakeSeatBinding bind(@NonNull View rootView) {
    // Set on every path that breaks out of the labeled block, so it is definitely assigned where
    // it is read after the block.
    int missingId;
    missingId: {
      android.widget.LinearLayout applyModelSettingLayout = ViewBindings.findChildViewById(rootView, R.id.applyModelSettingLayout);
      if (applyModelSettingLayout == null) {
        missingId = R.id.applyModelSettingLayout;
        break missingId;
      }
      // The order of checks decides which id is reported. If applyModelSettingTv and tipsTv are
      // both missing, the message names applyModelSettingTv.
      android.widget.TextView applyModelSettingTv = ViewBindings.findChildViewById(rootView, R.id.applyModelSettingTv);
      if (applyModelSettingTv == null) {
        missingId = R.id.applyModelSettingTv;
        break missingId;
      }
      androidx.appcompat.widget.SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, R.id.switchBtn);
      if (switchBtn == null) {
        missingId = R.id.switchBtn;
        break missingId;
      }
      android.widget.TextView tipsTv = ViewBindings.findChildViewById(rootView, R.id.tipsTv);
      if (tipsTv == null) {
        missingId = R.id.tipsTv;
        break missingId;
      }
      // Looked up as a plain View because it is only handed on to the nested bind.
      View commonPager = ViewBindings.findChildViewById(rootView, R.id.commonPager);
      if (commonPager == null) {
        missingId = R.id.commonPager;
        break missingId;
      }
      // If the included layout lacks stateLayout or recyclerView, this call throws its own
      // NullPointerException naming that id, and nothing here catches it.
      LayoutVoiceCommonPagerBinding binding_commonPager = LayoutVoiceCommonPagerBinding.bind(commonPager);
      return new FragmentBottomSheetApplyTakeSeatBinding((android.widget.LinearLayout) rootView, applyModelSettingLayout, applyModelSettingTv, switchBtn, tipsTv, binding_commonPager);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
