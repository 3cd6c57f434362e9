/*
 * Exposes the five views of the activity_search layout as final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_search. Both bind
 * overloads end in the library's bind lookup, which builds the subclass registered for that layout
 * and hands the views to the constructor here. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_search, one field per id'd view.
 */
public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearchResult;

  /**
   * Subclasses pass the views in this fixed order. Swapping the two TextView arguments, tvSearch
   * and tvEmpty, would still compile but would bind the wrong views.
   */
  public SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.EditText etSearch,
      android.widget.TextView tvSearch,
      android.widget.TextView tvEmpty,
      androidx.recyclerview.widget.RecyclerView rvSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
    this.tvEmpty = tvEmpty;
    this.rvSearchResult = rvSearchResult;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, through the component overload further
    // down.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params. When attachToRoot is true the inflated layout is also added
    // to root, as with LayoutInflater.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and false.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.activity_search, null, false, component);
  }

  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_search layout. The layout id picks which
    // binding class the library builds, and the cast narrows the result to this type.
    return (SearchActivityBinding)bind(component, view, com.zy.pelsatec.R.layout.activity_search);
  }
}
