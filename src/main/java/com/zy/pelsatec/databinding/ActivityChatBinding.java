/*
 * Gives typed access to four views of activity_chat, a back image, a fragment container, a title
 * text and a RelativeLayout bar, under a LinearLayout root. Inflation and binding are split: the
 * inflate overloads create the view tree, and bind resolves the ids on any tree with the same ids.
 * bind fails fast on the first id it cannot find, so a returned binding never carries a null
 * field.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for R.layout.activity_chat, whose root element is a LinearLayout holding the title bar
 * (back + chat name) and the container of the chat fragment.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatBack;

  /**
   * A plain FrameLayout, so callers can place any content in it.
   */
  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final RelativeLayout chatTitleBar;

  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatBack,
      @NonNull FrameLayout chatContainer, @NonNull TextView chatTitle,
      @NonNull RelativeLayout chatTitleBar) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatContainer = chatContainer;
    this.chatTitle = chatTitle;
    this.chatTitleBar = chatTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout and not parent. Attaching is left
    // to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a break leaves it set to the one that was missing.
    int id;
    missingId: {
      id = R.id.chat_back;
      ImageView chatBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.chat_container;
      FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      // Checked last, so a missing title bar is only reported once the other three ids were all
      // found.
      RelativeLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type.
      return new ActivityChatBinding((LinearLayout) rootView, chatBack, chatContainer, chatTitle,
          chatTitleBar);
    }
    // Runs only after a break. The resource name of that id goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
