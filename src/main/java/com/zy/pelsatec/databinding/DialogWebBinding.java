/*
 * Holds typed references to the close text, the WebView and the positive-button text of the
 * dialog_web layout, under a LinearLayout root. Inflation always goes through bind. bind finds the
 * three views by id in that order and throws naming the first one it cannot find, so a returned
 * binding has every field set.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.dialog_web.
 */
public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView close;

  @NonNull
  public final android.webkit.WebView webview;

  @NonNull
  public final android.widget.TextView positiveBtn;

  private DialogWebBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView close, @NonNull android.webkit.WebView webview, @NonNull android.widget.TextView positiveBtn) {
    this.rootView = rootView;
    this.close = close;
    this.webview = webview;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, since attaching happens below. attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    int missingId;
    // A failed lookup stores its id and leaves the block. For example, with close present but
    // webview missing, the exception names webview and positive_btn is never looked up.
    missingId: {
      android.widget.TextView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        missingId = R.id.close;
        break missingId;
      }
      android.webkit.WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        missingId = R.id.webview;
        break missingId;
      }
      android.widget.TextView positiveBtn = ViewBindings.findChildViewById(rootView, R.id.positive_btn);
      if (positiveBtn == null) {
        missingId = R.id.positive_btn;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new DialogWebBinding((android.widget.LinearLayout) rootView, close, webview, positiveBtn);
    }
    // The resource name, not the raw int, goes into the exception message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
