/*
 * Exposes the fragment_follow_friends layout as a typed binding holding its RecyclerView and its
 * TextView. Each inflate overload ends in ViewDataBinding.inflateInternal and both bind overloads
 * in ViewDataBinding.bind, each with R.layout.fragment_follow_friends, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The two view references are final, so
 * once the constructor assigns them they stay pointed at the views of the tree this binding was
 * created for.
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
 * Binding for R.layout.fragment_follow_friends.
 */
public abstract class FollowFriendsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUsers;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * FollowFriendsBindingImpl passes slots 1 and 2 of its mapped views here, already cast to these
   * two types.
   */
  public FollowFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvUsers, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUsers = rvUsers;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FollowFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FollowFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means no layout parameters from a parent; with attachToRoot true and a non-null
    // root, the inflated tree is added to root.
    return ViewDataBinding.<FollowFriendsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_follow_friends, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FollowFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FollowFriendsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_follow_friends, null, false, component);
  }

  public static FollowFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FollowFriendsBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_follow_friends);
  }
}
