/*
 * Declares the typed binding for item_report_photo, exposing two ImageViews as final fields that
 * the subclass fills from its slot array. Every inflate and bind overload ends in the data binding
 * library with this layout's resource id. The default binding component is passed when the caller
 * gives none, and only the three-argument inflate forwards a caller's parent and attach choice.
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
 * Binding for R.layout.item_report_photo, one field per id'd view.
 */
public abstract class ItemReportPhotoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView photoImg;

  @NonNull
  public final android.widget.ImageView ivDelete;

  /**
   * Stores the views as given; ItemReportPhotoBindingImpl passes slots 1 and 2 and a local field
   * count of zero.
   */
  public ItemReportPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView photoImg,
      android.widget.ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImg = photoImg;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the layout is inflated without a parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportPhotoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_report_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportPhotoBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.item_report_photo, null, false, component);
  }

  public static ItemReportPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library by this layout's id, then casts it to this
    // type.
    return (ItemReportPhotoBinding)bind(component, view, com.zy.pelsatec.R.layout.item_report_photo);
  }
}
