/*
 * Exposes the three TextViews of the activity_call_video layout as final fields and offers static
 * factories to inflate that layout or attach to a view already inflated from it. Inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_call_video. Bind overloads end in
 * the library lookup, which builds this layout's subclass and passes it the views. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_call_video, one field per id'd view.
 */
public abstract class TRTCVideoCallDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvHangup;

  /**
   * All three view parameters are TextViews, so swapping any two still compiles but binds tvName,
   * tvStatus and tvHangup to the wrong views.
   */
  public TRTCVideoCallDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvStatus,
      android.widget.TextView tvHangup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvHangup = tvHangup;
  }

  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false, via the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params. With attachToRoot true the inflated layout is also added to
    // root, as with LayoutInflater.
    return ViewDataBinding.<TRTCVideoCallDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_call_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TRTCVideoCallDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_call_video, null, false, component);
  }

  public static TRTCVideoCallDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TRTCVideoCallDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_call_video layout; the layout id picks which
    // binding class the library creates.
    return (TRTCVideoCallDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_call_video);
  }
}
