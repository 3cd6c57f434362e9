/*
 * Abstract binding for the first love-story step layout. It holds no view fields; it only forwards
 * constructor arguments and offers factories. Overloads without a component pass DataBindingUtil's
 * default component on. The component overloads then call inflateInternal or bind with this
 * layout's id, so every path ends in one of those two calls.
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
 * Binding for R.layout.activity_new_love_story_step_one.
 */
public abstract class NewLoveStoryStepOneDataBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount to the base class unchanged; the concrete subclass sends 0.
   */
  public NewLoveStoryStepOneDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object-component overload, so the result is inflated with a null parent and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepOneDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_love_story_step_one, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepOneDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_new_love_story_step_one, null, false, component);
  }

  public static NewLoveStoryStepOneDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewLoveStoryStepOneDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the lookup for this layout id to yield this binding type.
    return (NewLoveStoryStepOneDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_new_love_story_step_one);
  }
}
