/*
 * Abstract binding for activity_translucent_web that exposes six views as public final fields.
 * These are the root FrameLayout, a LinearLayout panel, a RelativeLayout title bar, a back image,
 * a title text and a WebView. A subclass casts each view out of its mapped slot and passes them to
 * the constructor. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads go through ViewDataBinding.bind. The
 * short forms use DataBindingUtil's default component.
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
 * Binding for R.layout.activity_translucent_web, one field per id'd view.
 */
public abstract class TranslucentWebDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout translucentRoot;

  @NonNull
  public final android.widget.LinearLayout webPanel;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvWebTitle;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Callers must pass the views in this exact order, because every parameter that is not a View
   * subclass of the right type cannot be told apart by the compiler only when the types differ;
   * the two layouts and two text-like views here do differ, so a wrong order fails to compile.
   */
  public TranslucentWebDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout translucentRoot,
      android.widget.LinearLayout webPanel,
      android.widget.RelativeLayout titleBar,
      android.widget.ImageView ivBack,
      android.widget.TextView tvWebTitle,
      android.webkit.WebView webView) {
    // _localFieldCount sets how many observable-field listener slots the base class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentRoot = translucentRoot;
    this.webPanel = webPanel;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvWebTitle = tvWebTitle;
    this.webView = webView;
  }

  @NonNull
  public static TranslucentWebDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TranslucentWebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslucentWebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks what inflateInternal builds; the type argument only casts it.
    return ViewDataBinding.<TranslucentWebDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_translucent_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TranslucentWebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TranslucentWebDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_translucent_web, null, false, component);
  }

  public static TranslucentWebDataBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_translucent_web layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslucentWebDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base lookup finds for this layout id; a view from another layout
    // fails the cast.
    return (TranslucentWebDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_translucent_web);
  }
}
