/*
 * Binds activity_web, exposing its LinearLayout root under getRoot and also as the webRoot field,
 * together with five required children. inflate creates the tree and passes it to bind. bind looks
 * up each child in order, takes the root without a lookup, and throws, naming the first id it
 * cannot find, when any child is absent.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_web, whose root element is the LinearLayout web_root holding the
 * title bar, the load progress and the WebView.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final ProgressBar webProgress;

  /** The layout root itself (id web_root), the same instance as getRoot(). */
  @NonNull
  public final LinearLayout webRoot;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance has passed bind's checks. rootView and webRoot receive the same
   * object.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvWebTitle,
      @NonNull ProgressBar webProgress, @NonNull LinearLayout webRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvWebTitle = tvWebTitle;
    this.webProgress = webProgress;
    this.webRoot = webRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. A null parent with attachToParent
    // true makes the addView below throw.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Set to each id just before it is searched for, so at a break it holds the id that was
    // missing.
    int id;
    missingId: {
      // iv_back is checked first, so it is the id named when several children are absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot fail on a missing view and leaves id
      // unchanged. A root that is not a LinearLayout throws a ClassCastException at this cast,
      // before web_view is searched.
      LinearLayout webRoot = (LinearLayout) rootView;

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webRoot and the private root are the same view.
      return new ActivityWebBinding((LinearLayout) rootView, ivBack, titleBar, tvWebTitle,
          webProgress, webRoot, webView);
    }
    // Builds the message from the resource name of the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
