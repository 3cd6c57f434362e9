/*
 * Declares the typed binding for item_release_news and the static ways to obtain one. Each inflate
 * and bind overload ends in the data binding library with this layout's resource id. Overloads
 * without a component argument pass the default binding component. No view of the layout has a
 * field, so callers use the root and the base class API.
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
 * Binding for R.layout.item_release_news.
 */
public abstract class ItemReleaseNewsBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields; ItemReleaseNewsBindingImpl
   * passes zero.
   */
  public ItemReleaseNewsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemReleaseNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReleaseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReleaseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseNewsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_release_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReleaseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReleaseNewsBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_release_news, null, false, component);
  }

  public static ItemReleaseNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReleaseNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library by this layout's id, then casts it to this
    // type.
    return (ItemReleaseNewsBinding)bind(component, view, com.zy.pelsatec.R.layout.item_release_news);
  }
}
