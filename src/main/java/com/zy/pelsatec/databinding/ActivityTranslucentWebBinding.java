/*
 * Binds activity_translucent_web, whose root FrameLayout is both returned by getRoot and exposed
 * as a named field. inflate creates the tree and hands its root to bind. bind looks up five child
 * ids in order and takes the root itself without any lookup. It builds the binding only when all
 * five are found, and otherwise throws, naming the first id that is missing.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.activity_translucent_web, whose root element is the FrameLayout
 * translucent_root holding the bottom web panel (title bar + WebView).
 */
public final class ActivityTranslucentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleBar;

  /** The layout root itself (id translucent_root), the same instance as getRoot(). */
  @NonNull
  public final FrameLayout translucentRoot;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final LinearLayout webPanel;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance has passed the lookups in bind. The rootView and translucentRoot
   * arguments are the same object.
   */
  private ActivityTranslucentWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout titleBar, @NonNull FrameLayout translucentRoot,
      @NonNull TextView tvWebTitle, @NonNull LinearLayout webPanel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.translucentRoot = translucentRoot;
    this.tvWebTitle = tvWebTitle;
    this.webPanel = webPanel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslucentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslucentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done below by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_translucent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslucentWebBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the block, it is the id that
    // was not found.
    int id;
    missingId: {
      // iv_back is checked first, so it is the id reported when several views are missing.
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

      // No lookup is made here, so this step cannot fail on a missing view and leaves id
      // unchanged. The cast still throws a ClassCastException, before tv_web_title is searched, if
      // the root is not a FrameLayout.
      FrameLayout translucentRoot = (FrameLayout) rootView;

      id = R.id.tv_web_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.web_panel;
      LinearLayout webPanel = ViewBindings.findChildViewById(rootView, id);
      if (webPanel == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same root is passed twice, once as the private root and once as translucentRoot.
      return new ActivityTranslucentWebBinding((FrameLayout) rootView, ivBack, titleBar,
          translucentRoot, tvWebTitle, webPanel, webView);
    }
    // The message names the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
