/*
 * Gives the dialog_gif_emoji_search layout a typed binding with final references to its EditText,
 * RecyclerView and TextView. The inflate overloads all reach ViewDataBinding.inflateInternal and
 * the bind overloads reach ViewDataBinding.bind, each with R.layout.dialog_gif_emoji_search, while
 * the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zy.pelsatec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.dialog_gif_emoji_search: holds the id'd views of the emoticon search sheet.
 */
public abstract class GifEmojiSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The parameters are positional; GifEmojiSearchBindingImpl passes its casts in this order.
   */
  public GifEmojiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView rvEmoji, TextView tvEmpty) {
    // Each field is assigned once here and keeps pointing at a view of the tree this binding was
    // built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvEmoji = rvEmoji;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Inflates without a parent and without attaching, by way of the two-argument overload.
   */
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root;
    // otherwise a non-null root only provides layout parameters.
    return ViewDataBinding.<GifEmojiSearchBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_gif_emoji_search, root, attachToRoot, component);
  }

  @Deprecated
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GifEmojiSearchBinding>inflateInternal(inflater, com.zy.pelsatec.R.layout.dialog_gif_emoji_search, null, false, component);
  }

  public static GifEmojiSearchBinding bind(@NonNull View view) {
    // view must come from an inflated dialog_gif_emoji_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GifEmojiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed through as an Object and the result of ViewDataBinding.bind
    // is cast to this type.
    return (GifEmojiSearchBinding)bind(component, view, com.zy.pelsatec.R.layout.dialog_gif_emoji_search);
  }
}
