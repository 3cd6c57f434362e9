/*
 * Inflates or attaches a data binding for the item_home_new_person_video layout. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id, while the bind
 * overloads end in the inherited bind lookup under the same id. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding for R.layout.item_home_new_person_video.
 */
public abstract class ItemUserSmallDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's observed-field table; ItemUserSmallDataBindingImpl
   * passes 0.
   */
  public ItemUserSmallDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemUserSmallDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Via the form at 653, root is null and attachToRoot false, so the inflated view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSmallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the view gets its layout params; attachToRoot true also adds it to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSmallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed to inflateInternal as is.
    return ViewDataBinding.<ItemUserSmallDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_home_new_person_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUserSmallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserSmallDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_home_new_person_video, null, false, component);
  }

  public static ItemUserSmallDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSmallDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup's result is cast to this type, keyed by the item_home_new_person_video
    // layout id.
    return (ItemUserSmallDataBinding)bind(component, view, com.zy.pelsatec.R.layout.item_home_new_person_video);
  }
}
