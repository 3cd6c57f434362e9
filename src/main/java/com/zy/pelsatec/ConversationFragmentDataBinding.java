/*
 * Holds final references to the fifteen views of fragment_conversation that callers reach
 * directly, stored once by the constructor from views that were already located. Unlike the other
 * bindings here, it offers only two factories: inflate with an explicit parent and attach flag,
 * and bind on an existing view. Both fix the layout id and use DataBindingUtil's default
 * component, so no overload takes a component or omits the parent.
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_conversation: the conversation tab's views, in the order
 * ConversationFragmentDataBindingImpl passes its casts.
 */
public abstract class ConversationFragmentDataBinding extends ViewDataBinding {
  /**
   * Banner and CircleIndicator are types from the com.youth.banner library; the indicator is its
   * own field rather than one reached through the banner.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final com.zy.pelsatec.widgets.CustomTabLayout conversationTabs;

  @NonNull
  public final androidx.viewpager.widget.ViewPager conversationVp;

  @NonNull
  public final android.widget.FrameLayout flBanner;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator indicator;

  @NonNull
  public final android.widget.ImageView ivClearUnread;

  @NonNull
  public final android.widget.ImageView ivSort;

  /**
   * The animation view and its FrameLayout container are separate fields, so either can be shown
   * or hidden on its own.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimView;

  @NonNull
  public final android.widget.FrameLayout lottieViewContainer;

  @NonNull
  public final com.zy.pelsatec.ui.wiget.TaskBollView taskBollView;

  /**
   * topView, view and view2 are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.view.View view2;

  @NonNull
  public final android.widget.ImageView voiceSayhelloImg;

  /**
   * Arguments are matched by position; several share a type, such as container, flBanner and
   * lottieViewContainer (all FrameLayout), so swapping two would still compile but store the wrong
   * view.
   */
  public ConversationFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.youth.banner.Banner banner,
      android.widget.FrameLayout container,
      com.zy.pelsatec.widgets.CustomTabLayout conversationTabs,
      androidx.viewpager.widget.ViewPager conversationVp,
      android.widget.FrameLayout flBanner,
      com.youth.banner.indicator.CircleIndicator indicator,
      android.widget.ImageView ivClearUnread,
      android.widget.ImageView ivSort,
      com.airbnb.lottie.LottieAnimationView lottieAnimView,
      android.widget.FrameLayout lottieViewContainer,
      com.zy.pelsatec.ui.wiget.TaskBollView taskBollView,
      android.view.View topView,
      android.view.View view,
      android.view.View view2,
      android.widget.ImageView voiceSayhelloImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.container = container;
    this.conversationTabs = conversationTabs;
    this.conversationVp = conversationVp;
    this.flBanner = flBanner;
    this.indicator = indicator;
    this.ivClearUnread = ivClearUnread;
    this.ivSort = ivSort;
    this.lottieAnimView = lottieAnimView;
    this.lottieViewContainer = lottieViewContainer;
    this.taskBollView = taskBollView;
    this.topView = topView;
    this.view = view;
    this.view2 = view2;
    this.voiceSayhelloImg = voiceSayhelloImg;
  }

  @NonNull
  public static ConversationFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // There is no overload without a parent, so callers must pass a ViewGroup, which may be null,
    // together with the attach flag.
    return ViewDataBinding.<ConversationFragmentDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ConversationFragmentDataBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_conversation.
    return (ConversationFragmentDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.zy.pelsatec.R.layout.fragment_conversation);
  }
}
