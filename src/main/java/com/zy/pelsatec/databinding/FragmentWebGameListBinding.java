/*
 * Binds the fragment_web_game_list layout, a LinearLayout root with one RecyclerView, to a typed
 * field. Every inflate overload inflates the view detached, attaches it on request and passes the
 * root to bind. bind fails with a NullPointerException naming rvGame when that ID is absent.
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
 * Binding for R.layout.fragment_web_game_list.
 */
public final class FragmentWebGameListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * List view found under R.id.rvGame; the binding holds the reference but sets no adapter or
   * layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGame;

  private FragmentWebGameListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvGame) {
    this.rootView = rootView;
    this.rvGame = rvGame;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebGameListBinding bind(@NonNull View rootView) {
    int missingId;
    // The labelled block holds one check here; breaking out skips the return and falls through to
    // the shared error path below.
    missingId: {
      androidx.recyclerview.widget.RecyclerView rvGame = ViewBindings.findChildViewById(rootView, R.id.rvGame);
      if (rvGame == null) {
        missingId = R.id.rvGame;
        break missingId;
      }
      return new FragmentWebGameListBinding((android.widget.LinearLayout) rootView, rvGame);
    }
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
