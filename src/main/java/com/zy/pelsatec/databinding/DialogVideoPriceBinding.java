/*
 * Typed data binding entry point for dialog_video_price that exposes a NumberPicker and a text
 * view as final fields set by a subclass constructor. Where the caller gives no component, the
 * static inflate and bind overloads fill in DataBindingUtil's default component. They then forward
 * to ViewDataBinding with this layout id.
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
 * Binding for R.layout.dialog_video_price.
 */
public abstract class DialogVideoPriceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.NumberPicker singlePicker;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * The picker comes before tvSure here, independent of the slot order the subclass uses.
   */
  public DialogVideoPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.NumberPicker singlePicker,
      android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singlePicker = singlePicker;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogVideoPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns the root detached, without parent layout params.
    return ViewDataBinding.<DialogVideoPriceBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_video_price, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVideoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, matching the four-argument form with those values.
    return ViewDataBinding.<DialogVideoPriceBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_video_price, null, false, component);
  }

  public static DialogVideoPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime building a subclass of this type for this layout id.
    return (DialogVideoPriceBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_video_price);
  }
}
