/*
 * Gives typed access to the four child views of chat_fragment. inflate builds the tree and passes
 * its root to bind, which looks up the input field, the input bar, the message list and the send
 * view in that order. Each id is stored in one variable before its lookup runs, so the error path
 * can name whichever view was not found.
 */
package com.zy.pelsatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.pelsatec.R;

/**
 * Binding for R.layout.chat_fragment, whose root element is a LinearLayout holding the message
 * list and the input bar (text + send).
 */
public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final LinearLayout chatInputBar;

  @NonNull
  public final RecyclerView chatMessageList;

  @NonNull
  public final TextView chatSend;

  /**
   * Private, so every instance comes from bind with all four views already checked against null.
   */
  private ChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText chatInput,
      @NonNull LinearLayout chatInputBar, @NonNull RecyclerView chatMessageList,
      @NonNull TextView chatSend) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.chatInputBar = chatInputBar;
    this.chatMessageList = chatMessageList;
    this.chatSend = chatSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind receives the chat layout's root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed: if the input and the bar exist but the list does not, it is chat_message_list.
    int id;
    missingId: {
      id = R.id.chat_input;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_input_bar;
      LinearLayout chatInputBar = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBar == null) {
        break missingId;
      }

      id = R.id.chat_message_list;
      RecyclerView chatMessageList = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageList == null) {
        break missingId;
      }

      id = R.id.chat_send;
      TextView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new ChatFragmentBinding((LinearLayout) rootView, chatInput, chatInputBar,
          chatMessageList, chatSend);
    }
    // Reuses the label's name for a local string; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
