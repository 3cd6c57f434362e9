/*
 * Typed access to the views of the activity_web layout: six final view fields, each set once by
 * the constructor, plus static factories. Each inflate overload without a component passes
 * DataBindingUtil's default component to the matching component overload. The component overloads
 * give the layout id to ViewDataBinding.inflateInternal, which builds the layout and returns its
 * binding. bind works the same way on a view already inflated from activity_web and casts the
 * result to this type.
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
 * Binding for R.layout.activity_web, one field per id'd view.
 */
public abstract class WebDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout webRoot;

  @NonNull
  public final android.widget.RelativeLayout titleBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvWebTitle;

  @NonNull
  public final android.widget.ProgressBar webProgress;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the implementing class passes 0 because
   * the layout observes nothing. The view arguments come in the order of that class's slots 1 to
   * 6.
   */
  public WebDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout webRoot,
      android.widget.RelativeLayout titleBar,
      android.widget.ImageView ivBack,
      android.widget.TextView tvWebTitle,
      android.widget.ProgressBar webProgress,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webRoot = webRoot;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvWebTitle = tvWebTitle;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @NonNull
  public static WebDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left unattached, so the caller
    // adds binding.getRoot() itself.
    return ViewDataBinding.<WebDataBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_web, null, false, component);
  }

  public static WebDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_web.
    return (WebDataBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_web);
  }
}
