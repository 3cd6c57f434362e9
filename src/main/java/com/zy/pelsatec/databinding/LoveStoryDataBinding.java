/*
 * Gives typed creation and lookup for the activity_love_story layout, whose binding holds no views
 * beyond its root. Each inflate or bind overload either adds DataBindingUtil's default component
 * or finishes in inflateInternal or the inherited static bind with this layout id.
 * LoveStoryDataBindingImpl supplies the dirty tracking.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_love_story.
 */
public abstract class LoveStoryDataBinding extends ViewDataBinding {
  /**
   * LoveStoryDataBindingImpl passes 0 here since nothing in the layout is observed.
   */
  public LoveStoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoveStoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoveStoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoveStoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false uses root only for layout params; true also adds the view to it.
    return ViewDataBinding.<LoveStoryDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_love_story, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoveStoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoveStoryDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_love_story, null, false, component);
  }

  public static LoveStoryDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoveStoryDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the layout id to resolve to this binding type; otherwise ClassCastException.
    return (LoveStoryDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_love_story);
  }
}
