/*
 * Binds the effect level layout: a FrameLayout root with an inner FrameLayout flRoot and the
 * tvLevel text. inflate builds the layout and calls bind, which requires both ids and throws
 * naming the first missing one.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.xunta_layout_effect_level.
 */
public final class XuntaLayoutEffectLevelBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * This is distinct from rootView. findChildViewById only searches the root's children, so
   * fl_root must be on a view below the root; an id set on the root itself would not be found.
   */
  @NonNull
  public final android.widget.FrameLayout flRoot;

  @NonNull
  public final android.widget.TextView tvLevel;

  private XuntaLayoutEffectLevelBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout flRoot, @NonNull android.widget.TextView tvLevel) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuntaLayoutEffectLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuntaLayoutEffectLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xunta_layout_effect_level, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuntaLayoutEffectLevelBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      android.widget.FrameLayout flRoot = ViewBindings.findChildViewById(rootView, R.id.fl_root);
      if (flRoot == null) {
        missingId = R.id.fl_root;
        break missingId;
      }
      android.widget.TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tv_level);
      if (tvLevel == null) {
        missingId = R.id.tv_level;
        break missingId;
      }
      // Both children were found, and the root itself is cast to FrameLayout.
      return new XuntaLayoutEffectLevelBinding((android.widget.FrameLayout) rootView, flRoot, tvLevel);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
