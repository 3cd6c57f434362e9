/*
 * Gives typed access to the fragment_bottom_sheet_chat_simple layout: a LinearLayout root with
 * twelve required child views, among them a SegmentTabLayout, an AutoHideFrameLayout, a
 * ViewPager2, an EditText and a PanelView. Both inflate overloads funnel into bind, which alone
 * calls the private constructor, so a binding exists only when all twelve views were found. The
 * class only holds references: it attaches no listeners, adapters or text to any of them.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.fragment_bottom_sheet_chat_simple.
 */
public final class FragmentBottomSheetChatSimpleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A plain View; bind checks only that it exists.
   */
  @NonNull
  public final android.view.View space;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView myFamily;

  @NonNull
  public final com.flyco.tablayout.SegmentTabLayout segmentTabLayout;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.simple.view.AutoHideFrameLayout autoHideFrameLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  @NonNull
  public final android.widget.LinearLayout inputContainer;

  @NonNull
  public final android.widget.EditText chatMessageInputView;

  @NonNull
  public final android.widget.ImageView emojiIv;

  @NonNull
  public final android.widget.TextView sendTv;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.PanelView faceContainer;

  private FragmentBottomSheetChatSimpleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View space, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subTitle, @NonNull android.widget.TextView myFamily, @NonNull com.flyco.tablayout.SegmentTabLayout segmentTabLayout, @NonNull com.tencent.qcloud.tim.uikit.simple.view.AutoHideFrameLayout autoHideFrameLayout, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager2, @NonNull android.widget.LinearLayout inputContainer, @NonNull android.widget.EditText chatMessageInputView, @NonNull android.widget.ImageView emojiIv, @NonNull android.widget.TextView sendTv, @NonNull com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.PanelView faceContainer) {
    this.rootView = rootView;
    this.space = space;
    this.title = title;
    this.subTitle = subTitle;
    this.myFamily = myFamily;
    this.segmentTabLayout = segmentTabLayout;
    this.autoHideFrameLayout = autoHideFrameLayout;
    this.viewPager2 = viewPager2;
    this.inputContainer = inputContainer;
    this.chatMessageInputView = chatMessageInputView;
    this.emojiIv = emojiIv;
    this.sendTv = sendTv;
    this.faceContainer = faceContainer;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetChatSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChatSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done below with addView,
    // which dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_chat_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChatSimpleBinding bind(@NonNull View rootView) {
    int missingId;
    // Twelve lookups run in field order; the first that returns null records its id and leaves
    // this block, so only one missing view is reported even if several are absent.
    missingId: {
      // The found view is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view error.
      android.view.View space = ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        missingId = R.id.space;
        break missingId;
      }
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      android.widget.TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        missingId = R.id.subTitle;
        break missingId;
      }
      android.widget.TextView myFamily = ViewBindings.findChildViewById(rootView, R.id.myFamily);
      if (myFamily == null) {
        missingId = R.id.myFamily;
        break missingId;
      }
      com.flyco.tablayout.SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, R.id.segmentTabLayout);
      if (segmentTabLayout == null) {
        missingId = R.id.segmentTabLayout;
        break missingId;
      }
      com.tencent.qcloud.tim.uikit.simple.view.AutoHideFrameLayout autoHideFrameLayout = ViewBindings.findChildViewById(rootView, R.id.autoHideFrameLayout);
      if (autoHideFrameLayout == null) {
        missingId = R.id.autoHideFrameLayout;
        break missingId;
      }
      androidx.viewpager2.widget.ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, R.id.viewPager2);
      if (viewPager2 == null) {
        missingId = R.id.viewPager2;
        break missingId;
      }
      android.widget.LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, R.id.inputContainer);
      if (inputContainer == null) {
        missingId = R.id.inputContainer;
        break missingId;
      }
      android.widget.EditText chatMessageInputView = ViewBindings.findChildViewById(rootView, R.id.chatMessageInputView);
      if (chatMessageInputView == null) {
        missingId = R.id.chatMessageInputView;
        break missingId;
      }
      android.widget.ImageView emojiIv = ViewBindings.findChildViewById(rootView, R.id.emojiIv);
      if (emojiIv == null) {
        missingId = R.id.emojiIv;
        break missingId;
      }
      android.widget.TextView sendTv = ViewBindings.findChildViewById(rootView, R.id.sendTv);
      if (sendTv == null) {
        missingId = R.id.sendTv;
        break missingId;
      }
      // The layout id is face_container while the field is faceContainer, so a missing-view
      // message shows the underscore name.
      com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.PanelView faceContainer = ViewBindings.findChildViewById(rootView, R.id.face_container);
      if (faceContainer == null) {
        missingId = R.id.face_container;
        break missingId;
      }
      // The root must be a LinearLayout; after all lookups succeed, a root of any other class
      // fails here with ClassCastException.
      return new FragmentBottomSheetChatSimpleBinding((android.widget.LinearLayout) rootView, space, title, subTitle, myFamily, segmentTabLayout, autoHideFrameLayout, viewPager2, inputContainer, chatMessageInputView, emojiIv, sendTv, faceContainer);
    }
    // getResourceName gives the full package:id/entry form, e.g. package:id/face_container when
    // only the last lookup fails.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
