/*
 * Binds the fragment_web_game layout to typed fields: a FrameLayout root holding a web container,
 * a progress bar, an error panel and a reload control. Callers get an instance from either inflate
 * overload or from bind on an existing root. Every path runs bind, which must find all four IDs or
 * throw. Fields are final and set once in the private constructor, so one instance always refers
 * to the same view tree.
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
 * Binding for R.layout.fragment_web_game.
 */
public final class FragmentWebGameBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout frameWeb;

  @NonNull
  public final android.widget.ProgressBar loadProgress;

  @NonNull
  public final android.widget.LinearLayout netError;

  @NonNull
  public final android.widget.TextView reloadBtn;

  private FragmentWebGameBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout frameWeb, @NonNull android.widget.ProgressBar loadProgress, @NonNull android.widget.LinearLayout netError, @NonNull android.widget.TextView reloadBtn) {
    this.rootView = rootView;
    this.frameWeb = frameWeb;
    this.loadProgress = loadProgress;
    this.netError = netError;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params from it, even though attachment is
    // deferred to addView.
    View root = inflater.inflate(R.layout.fragment_web_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebGameBinding bind(@NonNull View rootView) {
    int missingId;
    // Lookups run in field order, so when several views are missing, the first one checked
    // (frameWeb before loadProgress, and so on) is the one reported.
    missingId: {
      android.widget.FrameLayout frameWeb = ViewBindings.findChildViewById(rootView, R.id.frameWeb);
      if (frameWeb == null) {
        missingId = R.id.frameWeb;
        break missingId;
      }
      android.widget.ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, R.id.loadProgress);
      if (loadProgress == null) {
        missingId = R.id.loadProgress;
        break missingId;
      }
      android.widget.LinearLayout netError = ViewBindings.findChildViewById(rootView, R.id.netError);
      if (netError == null) {
        missingId = R.id.netError;
        break missingId;
      }
      android.widget.TextView reloadBtn = ViewBindings.findChildViewById(rootView, R.id.reloadBtn);
      if (reloadBtn == null) {
        missingId = R.id.reloadBtn;
        break missingId;
      }
      // The root is cast to FrameLayout; a root of any other type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentWebGameBinding((android.widget.FrameLayout) rootView, frameWeb, loadProgress, netError, reloadBtn);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
