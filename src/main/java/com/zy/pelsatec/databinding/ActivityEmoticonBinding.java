/*
 * Gives typed access to seven views of activity_emoticon, a status bar view, a toolbar, texts, a
 * RecyclerView and a bottom LinearLayout, under a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up the ids in declaration order and calls the private constructor only when all
 * are present. So no instance ever holds a null field, and the final fields never change after
 * construction.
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
 * Binding for R.layout.activity_emoticon.
 */
public final class ActivityEmoticonBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A plain View, so the statusBar id may be any view class.
   */
  @NonNull
  public final android.view.View statusBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView rightText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Holds move and delete, but all three are found independently by id, not through this
   * container.
   */
  @NonNull
  public final android.widget.LinearLayout bottomContainer;

  @NonNull
  public final android.widget.TextView move;

  @NonNull
  public final android.widget.TextView delete;

  private ActivityEmoticonBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBar, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView rightText, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout bottomContainer, @NonNull android.widget.TextView move, @NonNull android.widget.TextView delete) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.rightText = rightText;
    this.recyclerView = recyclerView;
    this.bottomContainer = bottomContainer;
    this.move = move;
    this.delete = delete;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, so its layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent. Attaching
    // is done by addView below, which requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmoticonBinding bind(@NonNull View rootView) {
    // Given a value only right before a break, so at the throw it names the first id that failed.
    int missingId;
    missingId: {
      android.view.View statusBar = ViewBindings.findChildViewById(rootView, R.id.statusBar);
      if (statusBar == null) {
        missingId = R.id.statusBar;
        break missingId;
      }
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        missingId = R.id.toolbar;
        break missingId;
      }
      android.widget.TextView rightText = ViewBindings.findChildViewById(rootView, R.id.rightText);
      if (rightText == null) {
        missingId = R.id.rightText;
        break missingId;
      }
      // Assignment casts the found view; a view that is not a RecyclerView under this id throws
      // ClassCastException rather than breaking out.
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        missingId = R.id.recyclerView;
        break missingId;
      }
      android.widget.LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
      if (bottomContainer == null) {
        missingId = R.id.bottomContainer;
        break missingId;
      }
      android.widget.TextView move = ViewBindings.findChildViewById(rootView, R.id.move);
      if (move == null) {
        missingId = R.id.move;
        break missingId;
      }
      // Last lookup; reaching it means the other six ids were all found.
      android.widget.TextView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        missingId = R.id.delete;
        break missingId;
      }
      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new ActivityEmoticonBinding((android.widget.LinearLayout) rootView, statusBar, toolbar, rightText, recyclerView, bottomContainer, move, delete);
    }
    // Runs only after a break. With both toolbar and delete missing, toolbar is checked first and
    // is the name in the message.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
