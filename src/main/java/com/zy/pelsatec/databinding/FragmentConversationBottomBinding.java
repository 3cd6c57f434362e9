/*
 * Gives typed access to the root of fragment_conversation_bottom, a FrameLayout with no id'd
 * children. bind only casts the given view, and inflate builds a new tree and passes its root to
 * bind.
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
 * Binding for R.layout.fragment_conversation_bottom.
 */
public final class FragmentConversationBottomBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private FragmentConversationBottomBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating lets its layout params apply. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBottomBinding bind(@NonNull View rootView) {
    // Any view that is not a FrameLayout fails this cast.
    return new FragmentConversationBottomBinding((android.widget.FrameLayout) rootView);
  }
}
