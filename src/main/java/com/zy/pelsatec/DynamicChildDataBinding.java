/*
 * Inflates the recommend fragment layout, or wraps a view already inflated from it, and returns a
 * typed binding whose dynamicRv field reaches the list directly. Overloads without a component
 * fill in DataBindingUtil's default one and forward. Only the two component-taking inflate
 * overloads and the component-taking bind name the layout id, so a change of layout touches just
 * those three calls.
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
 * Binding for R.layout.fragment_dynamic_recommend.
 */
public abstract class DynamicChildDataBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it always refers to the list inside the view
   * this binding was built on.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dynamicRv;

  public DynamicChildDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView dynamicRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicRv = dynamicRv;
  }

  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with root null and attachToRoot false, so the caller gets a view
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicChildDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_dynamic_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicChildDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_dynamic_recommend, null, false, component);
  }

  public static DynamicChildDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicChildDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DynamicChildDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_dynamic_recommend);
  }
}
