/*
 * Declares the typed binding for item_empty_report, exposing its FrameLayout and ImageView as
 * final fields that the subclass fills from its slot array. Each inflate and bind overload ends in
 * the data binding library with this layout's resource id. The default binding component is passed
 * when the caller gives none, and only the three-argument inflate forwards a caller's parent and
 * attach choice.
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
 * Binding for R.layout.item_empty_report, one field per id'd view.
 */
public abstract class ItemEmptyReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout addLayout;

  @NonNull
  public final android.widget.ImageView addImg;

  /**
   * Stores the views as given; ItemEmptyReportBindingImpl passes slots 1 and 2 and a local field
   * count of zero.
   */
  public ItemEmptyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout addLayout,
      android.widget.ImageView addImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.addImg = addImg;
  }

  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the layout is inflated without a parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyReportBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_empty_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyReportBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_empty_report, null, false, component);
  }

  public static ItemEmptyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library by this layout's id, then casts it to this
    // type.
    return (ItemEmptyReportBinding)bind(component, view, com.zy.pelsatec.R.layout.item_empty_report);
  }
}
