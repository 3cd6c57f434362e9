/*
 * Factory type for the fragment_charm_level data binding: its static methods inflate the layout or
 * bind an existing view, and return the result typed as this class. Overloads that omit the
 * component supply DataBindingUtil's default one before delegating. Inflation goes through
 * inflateInternal with this layout id, while bind goes through the inherited ViewDataBinding bind.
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
 * Binding for R.layout.fragment_charm_level.
 */
public abstract class CharmLevelDataBinding extends ViewDataBinding {
  /**
   * _localFieldCount receives 0 from the concrete subclass, as it observes no fields.
   */
  public CharmLevelDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, and the next overload adds a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a null root leaves nothing to attach to, so callers pass a parent
    // whenever they ask to attach.
    return ViewDataBinding.<CharmLevelDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_charm_level, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CharmLevelDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.fragment_charm_level, null, false, component);
  }

  public static CharmLevelDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharmLevelDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view built from fragment_charm_level; the result is cast to this type.
    return (CharmLevelDataBinding)bind(component, view, com.zy.pelsatec.R.layout.fragment_charm_level);
  }
}
